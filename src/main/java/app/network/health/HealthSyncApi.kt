/*
 * Retrofit interface for health sync: a POST uploads a list of SyncDayDataFit, a GET reads
 * LastSyncDate, and a POST registers a device id, each sent to a caller-supplied URL.
 */
package app.network.health

import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.RegisterDeviceId
import com.zalnerix.common.entities.api.SyncDayDataFit
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface HealthSyncApi {
    @POST
    fun syncDayData(@Url url: String, @Body data: ArrayList<SyncDayDataFit>): Deferred<Response<Unit>>

    @GET
    fun getLastSyncDate(@Url url: String): Deferred<LastSyncDate>

    @POST
    fun registerDevice(@Url url: String, @Body data: RegisterDeviceId): Deferred<Response<Unit>>
}
