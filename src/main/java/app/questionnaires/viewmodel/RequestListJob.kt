/*
 * Loads all questionnaires for the user id from the login repository and publishes them to the
 * list screen. The repository call runs on Dispatchers.IO, and the result is set on the
 * SingleLiveEvent after control returns to the caller's context. On failure an empty
 * StateQuestionnaire is published.
 */
package app.questionnaires.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestListJob(private val viewModel: SelectQuestionnairesViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.questionnaireRepository
                .getAllQuestionnaire(questionId = viewModel.loginRepository.getUserId())
        }
        // LiveData values may only be set on the main thread, so invoke must be called from a
        // main-thread coroutine.
        when (result) {
            is Result.Success -> {
                viewModel.questionnaires.value = StateQuestionnaire().apply {
                    // newest completion date first
                    val sortedList =
                        result.data.sortedWith(CompletedOnComparator().reversed())
                    this.addAll(sortedList)
                }
            }
            is Result.Failure -> viewModel.questionnaires.value = StateQuestionnaire()
        }
    }

    /**
     * Ascending by completedOn: items completed on day 3 and day 5 come out as 3, 5, so the
     * reversed comparator yields 5, 3.
     */
    class CompletedOnComparator : Comparator<StateQuestionnaireItem> {
        override fun compare(o1: StateQuestionnaireItem, o2: StateQuestionnaireItem): Int {
            return compareValues(o1.completedOn, o2.completedOn)
        }
    }
}
