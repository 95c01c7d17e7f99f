/*
 * Declares a Retrofit POST that sends RegisterTokenData as the body and gets back only the raw
 * response.
 */
package app.network.api

import com.zalnerix.common.entities.api.RegisterTokenData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PushTokenApi {
    @POST
    fun registerToken(
        @Url url: String,
        @Body params: RegisterTokenData
    ): Deferred<Response<Unit>>
}
