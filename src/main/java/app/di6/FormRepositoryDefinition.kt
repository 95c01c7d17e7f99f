/*
 * Builds a QuestionnaireRepository, resolving its context, API, login repository and settings
 * repository by type from the Koin container.
 */
package app.di6

import app.repository.questionnaire.QuestionnaireRepository
import org.koin.core.definition.Definition

val FormRepositoryDefinition: Definition<QuestionnaireRepository> = {
    QuestionnaireRepository(
        context = get(),
        questionnaireApi = get(),
        loginRepository = get(),
        settingsRepository = get()
    )
}
