/*
 * Declares a Retrofit GET used as a ping, judged only by the raw response.
 */
package app.network.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface StatusApi {
    @GET
    fun pingStatus(
        @Url url: String
    ): Deferred<Response<Unit>>
}
