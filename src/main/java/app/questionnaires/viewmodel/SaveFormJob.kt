/*
 * Sends the current form to the repository. An isCompleted form updates the existing response,
 * keyed by viewModel.questionId. Any other form is saved as a new response with 0 in that slot.
 * The form must be loaded first, because it is lateinit.
 */
package app.questionnaires.viewmodel

import app.result.Result
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveFormJob(
    private val viewModel: QuestionnaireViewModel,
    private val questionnaireId: Int
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            if (viewModel.form.isCompleted) {
                val resultUpdateNormalForm = FormMapper.getUpdateResultNormalForm(viewModel.form)
                viewModel.questionnaireRepository
                    .updateNormalQuestionnaire(
                        questionId = questionnaireId,
                        mailyResponse = resultUpdateNormalForm,
                        responseUuid = viewModel.questionId
                    )
            } else {
                val resultNormalForm = FormMapper.getResultNormalForm(viewModel.form)
                viewModel.questionnaireRepository
                    .saveNormalQuestionnaire(questionId = questionnaireId, resultNormalForm, 0)
            }
        }

        // Any non-Success result, whether update or save, publishes false.
        viewModel.saveResult.value = result is Result.Success
    }
}
