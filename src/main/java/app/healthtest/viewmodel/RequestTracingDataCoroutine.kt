/*
 * Fetches the current user's tracing test on Dispatchers.IO and posts it to
 * TracingViewModel.downloadTestData, or posts null on failure. Unlike the flexibility and VO2
 * requests, it builds no chart.
 */
package app.healthtest.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestTracingDataCoroutine(
    private val viewModel: TracingViewModel
) {
    suspend fun invokeSuspend() {
        when (
            val result = requestTracingResult().invokeSuspend())
        {
            is Result.Success -> {
                // setValue runs after withContext has returned, so it is back on the launching
                // coroutine's dispatcher.
                viewModel.downloadTestData.setValue(
                    result.data
                )
            }
            is Result.Failure -> {
                viewModel.downloadTestData.setValue(
                    null
                )
            }
        }
    }

    private inner class requestTracingResult() {
        suspend fun invokeSuspend() = withContext(Dispatchers.IO) {
            viewModel.healthTestRepository.getTracingTest(
                id = viewModel.loginRepository.getUserId()
            )
        }
    }
}
