/*
 * Retrofit GET that fetches BookingPlaces from a full URL the caller builds, returned as a
 * Deferred.
 */
package app.network.booking

import com.zalnerix.common.entities.api.booking.BookingPlaces
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface BookingPlacesApi {
    @GET
    fun getBookingPlaces(@Url url: String): Deferred<BookingPlaces>
}
