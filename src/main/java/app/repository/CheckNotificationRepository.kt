/*
 * Reports the member's notification choice to the server and stores it on the device.
 * checkNotification builds the endpoint from the base members URL and the stored member id, then
 * posts the flag. setPreference only writes the local setting and sends nothing, so keeping server
 * and device in step takes both calls.
 */
package app.repository

import android.content.Context
import app.network.api.PushNotificationLopdApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SettingsPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd

class CheckNotificationRepository(
    private val context: Context,
    private val checkNotificationApi: PushNotificationLopdApi,
    val settingsPreferences: SettingsPreferences,
    private val loginPreferences: LoginPreferences
) {
    fun checkNotification(isActive: Boolean): Result<Unit> {
        return try {
            val onlyUrl = context.getString(R.string.url_base_members)
            val memberId = loginPreferences.getMemberId()
            val urlNotification =
                onlyUrl + context.getString(R.string.endpoint_check_notification, memberId)
            // Any exception thrown while reading resources, building the URL or sending becomes a
            // Failure with no parsed error. A normal return counts as success, whatever the
            // response holds.
            checkNotificationApi.sendPushLopd(
                urlNotification,
                ParamsNotificationPushLopd(isActive)
            )
            Result.Success(Unit)
        } catch (error: Exception) {
            Result.Failure(error, null)
        }
    }

    /** Stores whether the member wants notifications. */
    fun setPreference(isActive: Boolean) {
        settingsPreferences.memberPreferenceNotification = isActive
    }
}
