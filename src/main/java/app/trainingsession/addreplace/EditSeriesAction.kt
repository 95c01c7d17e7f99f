/*
 * Loads the edit series for a session and timestamp on the IO dispatcher and posts the data to
 * editSerieData, or posts null when the repository returns Result.Failure.
 */
package app.trainingsession.addreplace

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditSeriesAction(
    private val viewModel: WorkoutDetailsViewModel,
    private val sessionId: Int,
    private val timestamp: Long
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.editSeriesRepository.getEditSeries(sessionId, timestamp)
        }
        when {
            result is Result.Success -> {
                viewModel.editSerieData.postValue(result.data)
            }
            result is Result.Failure -> {
                viewModel.editSerieData.postValue(null)
            }
        }
    }
}
