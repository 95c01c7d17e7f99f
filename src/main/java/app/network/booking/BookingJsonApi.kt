/*
 * Retrofit POST that sends a raw JSONObject as the booking body to a caller-supplied URL.
 */
package app.network.booking

import kotlinx.coroutines.Deferred
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface BookingJsonApi {
    @POST
    fun createBookingFromJson(@Url url: String, @Body bookingParams: JSONObject): Deferred<Unit>
}
