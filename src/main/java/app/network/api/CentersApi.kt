/*
 * Declares a Retrofit GET for a centers list at a caller-given URL, and sends the queries map as
 * request headers, not query parameters.
 */
package app.network.api

import com.zalnerix.common.entities.api.CentersDataList
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface CentersApi {
    @GET
    fun getCenters(
        @Url url: String,
        @HeaderMap queries: Map<String, String>
    ): Deferred<CentersDataList>
}
