package app.repository

import android.content.Context
import app.network.api.PushLopdApi
import app.prefs.entries.LoginPreferences
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import retrofit2.HttpException

/**
 * Sends the member's answer to the data-protection (LOPD) terms.
 */
open class LopdRepository(
    val context: Context,
    val acceptLopdApi: PushLopdApi,
    val loginPreferences: LoginPreferences
) {

    /** Throws when the request fails or the server does not accept it. */
    suspend fun acceptLopd(isAccepted: Boolean) {
        val url = context.getString(R.string.url_base_members) +
                context.getString(R.string.endpoint_accept_lopd, loginPreferences.getMemberId())
        val response = acceptLopdApi.sendPushLopd(url, ParamsNotificationPushLopd(isAccepted)).await()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
