/*
 * Sends one weight measurement to the base API, wrapped together with the stored access token and
 * the selected center id. Every step, including the preference reads, runs inside one try, so any
 * exception becomes Result.Failure.
 */
package repository.health

import android.content.Context
import app.network.health.WeightApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.health.SendWeightMeasurementsData
import com.zalnerix.common.entities.api.health.WeightMeasurementData

open class SendWeightMeasurementsRepository(
    private val context: Context,
    private val sendWeightMeasurementsApi: WeightApi,
    private val loginPreferences: LoginPreferences,
    private val selectedCenterPreferences: SelectedCenterPreferences,
) {

    suspend fun sendMeasurements(data: WeightMeasurementData): Result<Unit> {
        return try {
            val accessToken = loginPreferences.getAccessToken()
            // The conversion runs inside the try, so if it throws, the call returns Failure rather
            // than propagating the error.
            val centerId = selectedCenterPreferences.getCenterId().toInt()
            // Uses url_base rather than url_base_members, and the endpoint takes no format
            // argument; the caller is identified by the token in the body instead.
            val url = context.getString(R.string.url_base) + context
                .getString(R.string.endpoint_send_weighing)

            val sendData = SendWeightMeasurementsData(
                accessToken = accessToken,
                centerId = centerId,
                measurements = data
            )

            sendWeightMeasurementsApi.sendWeightMeasurements(url, sendData).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
