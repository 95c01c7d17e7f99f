/*
 * Sends the poll preference to the repository off the main thread; success saves the same flag
 * locally and sets loading to true, while failure only sets loading to false.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestChangeWantPolls(
  private val viewModel: PollsViewModel,
  private val wantPolls: Boolean
) {
  suspend operator fun invoke() {
    val useCaseResult = withContext(Dispatchers.IO) {
      viewModel.pollsRepository.changeWantPolls(this@RequestChangeWantPolls.wantPolls)
    }
    when (useCaseResult) {
      is Result.Success -> {
        // Persist the accepted choice locally
        val preferences = viewModel.pollsRepository.settingsPreferences
        // apply() queues the write asynchronously, so the value may reach disk after loading
        // changes.
        preferences.preferences.edit().putBoolean(preferences.memberPermissionWantPollsKey, wantPolls).apply()
        viewModel.loading.value = true
      }
      is Result.Failure -> {
        viewModel.loading.value = false
      }
    }
  }
}
