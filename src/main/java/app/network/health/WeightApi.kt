/*
 * Retrofit interface with two POST calls, one sending SendWeightMeasurementsData and one
 * ManualRegisterWeightData; both return Response<Unit>, so callers check the HTTP status rather
 * than a decoded body.
 */
package app.network.health

import com.zalnerix.common.entities.api.health.ManualRegisterWeightData
import com.zalnerix.common.entities.api.health.SendWeightMeasurementsData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface WeightApi {
    @POST
    fun sendWeightMeasurements(@Url url: String, @Body data: SendWeightMeasurementsData): Deferred<Response<Unit>>


    @POST
    fun registerManualWeight(@Url url: String, @Body data: ManualRegisterWeightData): Deferred<Response<Unit>>

}
