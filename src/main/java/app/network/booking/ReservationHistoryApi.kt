/*
 * Retrofit GET that fetches ReservationHistoryData from a URL supplied at call time, returned as a
 * Deferred.
 */
package app.network.booking

import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface ReservationHistoryApi {
    @GET
    fun getReservationHistory(@Url url: String): Deferred<ReservationHistoryData>
}
