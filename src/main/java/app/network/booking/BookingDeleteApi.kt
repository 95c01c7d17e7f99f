package app.network.booking

import k.a.h0
import retrofit2.http.DELETE
import retrofit2.http.Url

interface BookingDeleteApi {
    @DELETE
    fun deleteBooking(@Url url: String): h0<Unit>
}
