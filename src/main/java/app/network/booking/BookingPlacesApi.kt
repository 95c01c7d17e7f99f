package app.network.booking

import com.zalnerix.common.entities.api.booking.BookingPlaces
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface BookingPlacesApi {
    @GET
    fun getBookingPlaces(@Url url: String): h0<BookingPlaces>
}
