package app.di6

import app.questionnaires.viewmodel.QuestionnaireViewModel
import org.koin.core.definition.Definition

/**
 * Builds the questionnaire view model from whichever repository type its parameter resolves to.
 */
val FormViewModelDefinition: Definition<QuestionnaireViewModel> = {
    QuestionnaireViewModel(
        repository = get()
    )
}
