/*
 * OkHttp interceptor that fills in the session headers as each request goes out. Values are read
 * from preferences per request, so a new login or centre applies to the next call.
 */
package app.network

import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored session to every request: the member's access token as "token" and the
 * selected center as "idCentro", the same pair the APIs with a header map send by hand. A header
 * the request already carries is left as it is.
 */
class AuthInterceptor(
    private val loginPreferences: LoginPreferences,
    private val selectedCenterPreferences: SelectedCenterPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // Only an absent header is filled in, because builder.header would replace a value set by
        // the caller, such as a token passed through an API's header map.
        if (request.header("token") == null) {
            builder.header("token", loginPreferences.getAccessToken())
        }
        if (request.header("idCentro") == null) {
            builder.header("idCentro", selectedCenterPreferences.getCenterId())
        }
        return chain.proceed(builder.build())
    }
}
