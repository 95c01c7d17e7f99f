/*
 * Loads a questionnaire definition and publishes it through formLiveData. If saveAfter is false,
 * the blank form is published as it is. If saveAfter is true, the stored answers are also fetched
 * and merged in, and the form is marked completed. Any failed fetch publishes null.
 */
package app.questionnaires.viewmodel

import app.result.Result
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestQuestionnaireJob(
    private val saveAfter: Boolean,
    private val viewModel: QuestionnaireViewModel,
    private val questionnaireId: Int
) {
    suspend operator fun invoke() {
        val resultNormalForm = withContext(Dispatchers.IO) {
            viewModel.questionnaireRepository.getNormalQuestionnaire(questionId = questionnaireId)
        }
        when (resultNormalForm) {
            is Result.Success -> {
                // When false, questionId and isCompleted are left untouched, so a later
                // SaveFormJob treats the form according to whatever isCompleted the loaded data
                // already carries.
                if (!saveAfter) {
                    viewModel.form = resultNormalForm.data
                    viewModel.formLiveData.value = viewModel.form
                } else {
                    val resultAnswers = withContext(Dispatchers.IO) {
                        viewModel.questionnaireRepository.getAnswersQuestionnaire(questionnaireId)
                    }
                    when (resultAnswers) {
                        is Result.Success -> {
                            // SaveFormJob later sends this id as responseUuid when updating an
                            // existing response.
                            viewModel.questionId = resultAnswers.data.id
                            viewModel.form = FormMapper.addAnswers(resultNormalForm.data, resultAnswers.data)
                                .apply {
                                    // Always true in this branch. This is what makes SaveFormJob
                                    // choose the update path.
                                    this.isCompleted = saveAfter
                                }
                            viewModel.formLiveData.value = viewModel.form
                        }
                        is Result.Failure -> viewModel.formLiveData.value = null
                    }
                }
            }
            is Result.Failure -> viewModel.formLiveData.value = null
        }
    }
}
