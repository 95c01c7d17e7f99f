/*
 * Builds SelectQuestionnairesViewModel from the login and questionnaire repositories, each
 * resolved by type through Koin get().
 */
package app.di6

import app.questionnaires.viewmodel.SelectQuestionnairesViewModel
import org.koin.core.definition.Definition

internal val LifefitnessViewModelDefinition: Definition<SelectQuestionnairesViewModel> = {
    SelectQuestionnairesViewModel(
        loginRepository = get(),
        questionnaireRepository = get()
    )
}
