/*
 * Declares a Retrofit POST that sends a Password body plus caller headers and returns the raw
 * response, because no body is decoded.
 */
package app.network.api

import com.zalnerix.common.entities.api.Password
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PasswordApi {
    @POST
    fun updatePassword(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body password: Password
    ): Deferred<Response<Unit>>
}
