/*
 * Declares a Retrofit POST that sends LogoutParams as the body and returns only the raw response,
 * with no body decoded.
 */
package app.network.api

import com.zalnerix.common.entities.api.LogoutParams
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface LogoutApi {
    @POST
    fun logout(
        @Url url: String,
        @Body params: LogoutParams
    ): Deferred<Response<Unit>>
}
