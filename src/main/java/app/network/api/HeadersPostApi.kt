/*
 * Declares a Retrofit POST with no body to any URL, with headers the caller chooses, and returns
 * the raw response.
 */
package app.network.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface HeadersPostApi {
    @POST
    fun postWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<Unit>>
}
