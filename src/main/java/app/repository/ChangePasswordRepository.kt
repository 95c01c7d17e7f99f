/*
 * Sends a member's password change to the server and reads the member's stored login e-mail.
 * changePassword joins two string resources into the request URL, takes the access token and
 * center id from stored preferences, turns both passwords into hex MD5 digests, and awaits the API
 * call. Any exception along the way comes back as a Result.Failure instead of being thrown.
 */
package app.repository

import android.content.Context
import app.network.api.ChangePasswordApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.prefs.entries.SettingsPreferences
import app.result.Result
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ChangePassword
import com.zalnerix.common.entities.api.ChangePasswordParameters
import com.zalnerix.common.entities.api.PersonalDataSettings
import java.math.BigInteger
import java.security.MessageDigest

class ChangePasswordRepository(
    private val context: Context,
    private val changePasswordApi: ChangePasswordApi,
    val settingsPreferences: SettingsPreferences,
    private val centerPreferences: SelectedCenterPreferences,
    val loginPreferences: LoginPreferences
) {

    /**
     * The e-mail the member logs in with, kept in the personal data of the stored settings; empty
     * when none is kept.
     */
    fun getUsername(): String =
        Gson().fromJson(settingsPreferences.personalData, PersonalDataSettings::class.java)?.email ?: ""

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<ChangePassword> {
        return try {
            val url = context.resources.getString(R.string.url_base).plus(
                context.resources.getString(R.string.endpoint_change_password)
            )

            val currentAccessToken = loginPreferences.getAccessToken()
            val currentCenterId = centerPreferences.getCenterId()

            // Both passwords are sent as zero-padded hex MD5 digests
            val md5Old = MessageDigest.getInstance("MD5")
            // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros,
            // so a digest whose first byte is 0x0a gives 31 hex digits until padStart restores the
            // 32-character form starting with 0a. toByteArray encodes the text as UTF-8 before
            // hashing.
            val oldPass = BigInteger(
                1,
                md5Old.digest(oldPassword.toByteArray())
            ).toString(16).padStart(32, '0')

            val md5New = MessageDigest.getInstance("MD5")
            val newPass = BigInteger(
                1,
                md5New.digest(newPassword.toByteArray())
            ).toString(16).padStart(32, '0')

            // The arguments are positional: token, center id, then the new hash before the old
            // one.
            val changePasswordParameters =
                ChangePasswordParameters(currentAccessToken, currentCenterId, newPass, oldPass)

            val response = changePasswordApi.changePassword(
                endPoint = url,
                changePasswordParameters = changePasswordParameters
            ).await()

            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
