/*
 * Loads schedule task data on the IO dispatcher and publishes it to diaryState; a failure
 * publishes null, so observers must handle a missing value.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestYourDiaryData(
  private val viewModel: YourDiaryViewModel
) {

  suspend operator fun invoke() {
    val useCaseResult = withContext(Dispatchers.IO) {
      viewModel.getSheduleTaskRepository.getSheduleTask()
    }
    when (useCaseResult) {
      is Result.Success -> {
        viewModel.diaryState.value = useCaseResult.data
      }
      is Result.Failure -> {
        viewModel.diaryState.value = null
      }
    }
  }
}
