/*
 * Ends the member's session on the server and wipes local state. logout reads the access token,
 * selected center id and device token from preferences and posts them, so it must run before
 * clearPreferences, which empties those same stores. The two are separate calls, and a failed
 * logout clears nothing by itself.
 */
package app.repository

import android.content.Context
import app.network.api.LogoutApi
import app.prefs.aggregate.PreferencesHolder
import app.prefs.entries.DeviceTokenPreferences
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import app.util.FormatUtils
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.LogoutParams

class LogoutRepository(
    internal val context: Context,
    private val logoutApi: LogoutApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: SelectedCenterPreferences,
    private val preferencesUtils: PreferencesHolder,
    private val parseDeviceTokenPreference: DeviceTokenPreferences
    ) {

    suspend fun logout(): Result<Unit> {
        return try {
            // Uses url_base, not the members base URL that the other repositories use.
            val url = context.resources.getString(R.string.url_base) + context.resources.getString(R.string.endpoint_logout)
            val token = loginPreferences.getAccessToken()
            val centerId = centerPreferences.getCenterId()
            // A missing device token, or a null from the store, is sent as an empty string.
            val parseDeviceToken = parseDeviceTokenPreference.preferences
                .getString(parseDeviceTokenPreference.tokenValueKey, "")?:""
            val logout = LogoutParams(
                token,
                centerId,
                parseDeviceToken
            )
            logoutApi.logout(
                url,
                logout
            ).await()
            Result.Success(Unit)
        } catch (error: Exception) {
            Result.Failure(error, null)
        }
    }

    /**
     * Clears nine preference stores reached through PreferencesHolder, among them login, selected
     * center, settings, ads, registration and device token, so the next session starts from empty
     * stores.
     */
    fun clearPreferences() {
        FormatUtils.clearPreferences(preferencesUtils.loginPreferences.preferences)
        FormatUtils.clearPreferences(preferencesUtils.selectedCenterPreferences.preferences)
        FormatUtils.clearPreferences(preferencesUtils.settingsPreferences.preferences)
        FormatUtils.clearPreferences(preferencesUtils.infoMessagePreferences.preferences)
        FormatUtils.clearPreferences(preferencesUtils.adsPreferences.preferences)
        FormatUtils.clearPreferences(preferencesUtils.registerParsePreference.preferences)
        FormatUtils.clearPreferences(preferencesUtils.parseDeviceTokenPreference.preferences)
        FormatUtils.clearPreferences(preferencesUtils.basculeConfigPreferences.preferences)
        FormatUtils.clearPreferences(preferencesUtils.braveVanPreferences.preferences)
    }
}
