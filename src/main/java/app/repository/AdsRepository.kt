/*
 * Fetches ads for the selected center from a URL stamped with the current UTC time, and wraps
 * either the response or any thrown exception in a Result.
 */
package app.repository

import android.content.Context
import app.network.api.AdsApi
import app.prefs.entries.AdsPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.AdsData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

open class AdsRepository(
    val context: Context,
    val adsApi: AdsApi,
    val centerPreferences: SelectedCenterPreferences,
    val adsPreferences: AdsPreferences
) {
    suspend fun getAds(): Result<AdsData> {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            // The timestamp is sent in UTC rather than the device zone, so 12:00 local time at
            // UTC+2 is sent as 10:00.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val url = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_get_notifications, centerPreferences.getCenterId(), sdf.format(Date()))
            // A missing response body is reported as a failure
            adsApi.getAds(url).await()?.let { Result.Success(it) } ?: Result.Failure(Exception(), null)
        } catch (e: Exception) {
            // Any exception, cancellation included, becomes a Failure with no data instead of
            // propagating.
            Result.Failure(e, null)
        }
    }
}
