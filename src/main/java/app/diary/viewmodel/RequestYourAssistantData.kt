/*
 * Fetches assistant progress off the main thread. At 100 percent or more, it saves a completion
 * flag and publishes null. Below that, it labels the data with the selected center name and
 * publishes it. A failure publishes null.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestYourAssistantData(private val viewModel: YourAssistantViewModel) {

  suspend operator fun invoke() {
    val useCaseResult = withContext(Dispatchers.IO) {
      viewModel.assistantProgressDataRepository.getAssistantProgressData()
    }
    when (useCaseResult) {
      is Result.Success -> {
        if (useCaseResult.data.percentageProgress >= 100) {
          // Remember that the assistant has been completed
          val preferences = viewModel.braveVanPreferences
          preferences.preferences.edit().putBoolean(preferences.completeAssistantKey, true).apply()
          viewModel.progressState.value = null
        } else {
          // The returned object is changed before it is posted, so observers receive it with the
          // name already set.
          useCaseResult.data.name = viewModel.centerRepository.getSelectedCenterName()
          viewModel.progressState.value = useCaseResult.data
        }
      }
      is Result.Failure -> {
        viewModel.progressState.value = null
      }
    }
  }
}
