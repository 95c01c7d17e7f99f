/*
 * Retrofit POST with no body; Response<Unit> gives the HTTP status without decoding a body.
 */
package app.network.booking

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

interface BookingConfirmApi {
    @POST
    fun confirmBooking(@Url url: String): Deferred<Response<Unit>>
}
