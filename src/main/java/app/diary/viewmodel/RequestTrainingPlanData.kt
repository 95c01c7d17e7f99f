/*
 * Loads the workout resume off the main thread and publishes an action paired with data. Success
 * gives IS_VALID with the data, an ErrorData failure with code 1001 gives IS_VALID with null, and
 * any other failure gives DELETE with null.
 */
package app.diary.viewmodel

import diary.model.DiaryItemAction
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestTrainingPlanData(private val viewModel: TrainingPlanViewModel) {

  suspend operator fun invoke() {
    val useCaseResult = withContext(Dispatchers.IO) {
      viewModel.workoutResumeRepository.getWorkoutResume()
    }
    when (useCaseResult) {
      is Result.Success -> {
        viewModel.planState.value = DiaryItemAction.IS_VALID to
          useCaseResult.data as WorkoutResumeData?
      }
      is Result.Failure -> {
        // A failure whose error is not ErrorData is handled the same way as an error code other
        // than 1001.
        val error = useCaseResult.error as? ErrorData
        if (error == null) {
          viewModel.planState.value = DiaryItemAction.DELETE to null
        } else {
          // Error code 1001 still counts as a valid plan without data
          if (error.code == 1001) {
            viewModel.planState.value = DiaryItemAction.IS_VALID to null
          } else {
            viewModel.planState.value = DiaryItemAction.DELETE to null
          }
        }
      }
    }
  }
}
