/*
 * Fetches one page of the user's past training sessions by filling an endpoint pattern with the
 * user id, the start offset and the page size, then appending it to the workout base string. The
 * awaited list is returned as Success, and any exception is returned as Failure.
 */
package app.repository.training

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import g.k.a.h.training.HistoricalSessionsApi
import app.repository.LoginRepository
import app.result.Result

class HistoricalSessionsRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val historicalSessionsApi: HistoricalSessionsApi
) {

    /**
     * startGap and size go into the URL as they are, and this method does not check them for
     * negative or zero values.
     */
    suspend fun getHistoricalSessions(
        startGap: Int,
        size: Int,
    ): Result<HistoricalSessionsList> {
        return try {
            val url =
                context.getString(R.string.url_workout) + context.getString(
                    R.string.endpoint_historical_sessions,
                    loginRepository.getUserId(),
                    startGap,
                    size
                )
            Result.Success(historicalSessionsApi.getHistoricalSessions(url).await())
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
