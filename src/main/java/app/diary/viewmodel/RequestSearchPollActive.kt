/*
 * Loads active polls off the main thread, adds them to the queue and shows the first one; an empty
 * list or a failure clears the current poll.
 */
package app.diary.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestSearchPollActive(private val viewModel: PollsViewModel) {
  suspend operator fun invoke() {
    val useCaseResult = withContext(Dispatchers.IO) {
      viewModel.pollsRepository.searchPollActive()
    }
    when (useCaseResult) {
      is Result.Success -> {
        if (useCaseResult.data.size > 0) {
          viewModel.pollQueue.addAll(useCaseResult.data)
          // addAll appends, so index 0 is a poll from an earlier call if the queue was not empty.
          viewModel.currentPoll.value = viewModel.pollQueue[0]
        }
        else {
          viewModel.currentPoll.value = null
        }
      }
      is Result.Failure -> {
        viewModel.currentPoll.value = null
      }
    }
  }
}
