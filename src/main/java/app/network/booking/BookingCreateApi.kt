/*
 * Retrofit POST that sends BookingParams as the request body to a caller-supplied URL and expects
 * no result value.
 */
package app.network.booking

import com.zalnerix.common.entities.api.booking.BookingParams
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface BookingCreateApi {
    @POST
    fun createBooking(@Url url: String, @Body bookingParams: BookingParams): Deferred<Unit>
}
