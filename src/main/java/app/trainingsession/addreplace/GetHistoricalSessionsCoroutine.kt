/*
 * Fetches one page of past sessions on the IO dispatcher and stores that page's data in the view
 * model. On failure it stores null instead, replacing any page stored before.
 */
package app.trainingsession.addreplace

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getHistoricalSessionsCoroutine(
    viewModel: HistoricalSessionsViewModel,
    page: Int,
    limit: Int
) {
    when (val historicalSessionsRequest = withContext(Dispatchers.IO) {
        viewModel.historicalSessionsRepository.getHistoricalSessions(page, limit)
    }) {
        is Result.Success -> {
            viewModel.historicalSessions.value = historicalSessionsRequest.data
        }
        is Result.Failure -> {
            viewModel.historicalSessions.value = null
        }
    }
}
