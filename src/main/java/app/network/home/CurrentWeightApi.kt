/*
 * Retrofit GET that loads CurrentWeightData from a URL passed at call time, returned as a
 * Deferred.
 */
package app.network.home

import com.zalnerix.common.entities.api.home.CurrentWeightData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface CurrentWeightApi {
    @GET
    fun getCurrentWeight(@Url urlCheckSession: String): Deferred<CurrentWeightData>
}
