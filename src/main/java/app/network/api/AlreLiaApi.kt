/*
 * Declares one Retrofit GET to a caller-given URL, with the body decoded as AlreLiaDbo.
 */
package app.network.api

import com.zalnerix.common.entities.api.AlreLiaDbo
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface AlreLiaApi {
    @GET
    fun getAlreLia(@Url url: String): Deferred<AlreLiaDbo>
}
