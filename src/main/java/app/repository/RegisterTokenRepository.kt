/*
 * Registers a push token with a services backend and separately stores a device token and a
 * registration date in shared preferences. registerToken builds the URL from app and custom id
 * resources. It packs the access token, center id, token and a device description into
 * RegisterTokenData and awaits the post. The two save methods write their own preference keys and
 * are not called by registerToken, so callers decide when to run them.
 */
package app.repository

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.network.api.PushTokenApi
import app.prefs.entries.DeviceTokenPreferences
import app.prefs.entries.LoginPreferences
import app.prefs.entries.RegisterParsePreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegisterTokenData
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RegisterTokenRepository constructor(
    private val context: Context,
    private val registerTokenApi: PushTokenApi,
    private val loginPreferences: LoginPreferences,
    private val centerPreferences: SelectedCenterPreferences,
    val registerParsePreference: RegisterParsePreferences,
    private val parseDeviceTokenPreference: DeviceTokenPreferences,
) {

    suspend fun registerToken(token: String): Result<Unit> = try {
        val urlNewServicios = context.getString(R.string.url_base_servicios)
        val endpointRegisterToken =
            context.getString(
                R.string.endpoint_register_token,
                context.getString(R.string.idApp),
                context.getString(
                    R.string.idTgCustom
                )
            )
        val urlPostRegisterToken = "$urlNewServicios$endpointRegisterToken"

        val accessToken = loginPreferences.getAccessToken()
        // Any exception from reading or converting the center id is caught below and returned as
        // Failure.
        val centerId = centerPreferences.getCenterId().toInt()
        // Describes the device by SDK level and release, for example "Android SDK: 33 (13)". If
        // reading the Build fields throws, it falls back to "ANDROID".
        val deviceFirmVersion: String = try {
            "Android SDK: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})"
        } catch (e: Exception) {
            "ANDROID"
        }

        // idOneTrust is always sent as an empty string.
        val registerData = RegisterTokenData(
            accessToken = accessToken,
            centerId = centerId,
            token = token,
            idOneTrust = "",
            typeDevice = deviceFirmVersion
        )

        registerTokenApi.registerToken(
            urlPostRegisterToken,
            registerData
        ).await()
        Success(Unit)
    } catch (e: HttpException) {
        Failure(e, null)
    } catch (e: Exception) {
        Failure(e, null)
    }

    /**
     * Stores the [deviceToken] in the device token preferences.
     */
    fun saveDeviceToken(deviceToken: String) {
        val parseInstallationPreferences: SharedPreferences =
            parseDeviceTokenPreference.preferences
        val deviceTokenKey: String = parseDeviceTokenPreference.tokenValueKey
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting errors.
        parseInstallationPreferences
            .edit()
            .putString(deviceTokenKey, deviceToken)
            .apply()
    }

    /**
     * Stores today's date (yyyy-MM-dd) in the register preferences.
     */
    fun saveRegisterDate() {
        val date = Date()
        // Formatting uses the device's default locale and time zone, so the stored day follows the
        // device's settings.
        var todayDateText: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        val registerPreferences: SharedPreferences = registerParsePreference.preferences
        val lastDateAccessKey: String = registerParsePreference.lastDateAccessKey
        registerPreferences
            .edit()
            .putString(lastDateAccessKey, todayDateText)
            .apply()
    }
}
