/*
 * Requests a data download for the logged-in member and reports only whether the server answered
 * with a success status.
 */
package app.repository

import android.content.Context
import app.network.api.StatusApi
import app.prefs.entries.LoginPreferences
import app.result.Result
import com.proyecto.be24fit.R
import retrofit2.HttpException

class DataDownloadSettingsRepository(
    private val context: Context,
    private val dataDownloadSettingsApi: StatusApi,
    val loginPreferences: LoginPreferences
) {

    /**
     * Asks the server to send the member a copy of their data; only the status of the answer
     * counts.
     */
    suspend fun dataDownload(): Result<Unit> {
        return try {
            // The member id is filled into the endpoint resource as a format argument, then joined
            // to the base URL.
            val url = context.resources.getString(R.string.url_base) + context.resources.getString(
                R.string.endpoint_data_download, loginPreferences.getMemberId()
            )
            val response = dataDownloadSettingsApi.pingStatus(url).await()
            // A non-2xx response is wrapped in an HttpException, so callers get the same Failure
            // shape as for thrown errors.
            if (response.isSuccessful) Result.Success(Unit) else Result.Failure(HttpException(response), null)
        } catch (error: Exception) {
            Result.Failure(error, null)
        }
    }
}
