/*
 * Builds an InductionQuestionnaireRepository from a context and an induction questionnaire API,
 * both resolved by type from Koin.
 */
package app.di6

import app.repository.questionnaire.InductionQuestionnaireRepository
import org.koin.core.definition.Definition

val ContextRepositoryDefinition: Definition<InductionQuestionnaireRepository> = {
    InductionQuestionnaireRepository(
        context = get(),
        inductionQuestionnaireApi = get()
    )
}
