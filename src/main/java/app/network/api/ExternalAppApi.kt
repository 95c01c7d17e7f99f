/*
 * Declares a Retrofit GET for external app data at a caller-given URL, adding each map entry as a
 * request header.
 */
package app.network.api

import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface ExternalAppApi {
    @GET
    fun getExternalApps(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ExternalApp>
}
