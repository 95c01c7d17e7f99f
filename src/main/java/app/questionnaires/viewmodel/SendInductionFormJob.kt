package app.questionnaires.viewmodel

import app.result.Result
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the induction response from the form pages on the caller's thread, then sends it on
 * Dispatchers.IO.
 */
internal class SendInductionFormJob(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        val result = FormMapper.getResultInductionForm(viewModel.form.pages)
            .let { resultInductionForm ->
                withContext(Dispatchers.IO) {
                    viewModel.inductionQuestionnaireRepository
                        .setInductionQuestionnaire(formResponse = resultInductionForm)
                }
            }
        // Publishes true only for Success and false for any failure.
        viewModel.cancelAssistantLiveData.value = result is Result.Success
    }
}
