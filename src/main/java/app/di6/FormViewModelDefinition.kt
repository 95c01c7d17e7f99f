package app.di6

import app.questionnaires.viewmodel.QuestionnaireViewModel
import org.koin.core.definition.Definition

/**
 * Builds the questionnaire view model from the questionnaire repository.
 */
internal val FormViewModelDefinition: Definition<QuestionnaireViewModel> = {
    QuestionnaireViewModel(
        questionnaireRepository = get()
    )
}
