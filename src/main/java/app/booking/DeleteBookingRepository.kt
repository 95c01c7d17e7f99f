/*
 * Deletes a booking by id. The id goes into the endpoint, and a JSON object holding
 * connectionClientId is sent through the JSON booking API. The response is not kept, so success
 * yields Unit and any exception comes back as Result.Failure.
 */
package app.booking

import android.content.Context
import app.network.booking.BookingJsonApi
import app.result.Result
import com.proyecto.be24fit.R
import org.json.JSONObject

open class DeleteBookingRepository(
        private val context: Context,
        private val deleteBookingApi: BookingJsonApi
) {

    suspend fun deleteBooking(
            id: Int,
            connectionClientId: String
    ): Result<Unit> {
        return try {
            val urlEndPoint = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_delete_booking, id)

            // JSONObject.put returns the same object, so params is the filled object.
            val params = JSONObject().put("connectionClientId", connectionClientId)
            deleteBookingApi.createBookingFromJson(
                    urlEndPoint,
                    params
            ).await()

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

}
