/*
 * Books an activity by building its URL from string resources, sending a BookingParams body and
 * reporting success or the caught exception as a Result. The response is awaited but not kept, so
 * success carries only Unit.
 */
package app.booking

import android.content.Context
import app.network.booking.BookingCreateApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingParams

open class BookActivityRepository(private val context: Context,
                                  private val bookActivityApi: BookingCreateApi) {

    suspend fun bookActivity(eventGingerId: Int,
                             seatId: Int?,
                             connectionClientId: String,
                             skipWaiting: Boolean
    ): Result<Unit> {

        return try {
            val urlEndpoint = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_book_activity, eventGingerId)

            // A seat id of null and a seat id of 0 both mean no chosen seat and send null. For
            // example, seatId 0 gives seatId = null in the body, while seatId 12 is sent as 12.
            val body = (
                    if (seatId == null || seatId == 0) {
                        BookingParams(
                            connectionClientId = connectionClientId,
                            seatId = null,
                            skipWaiting = skipWaiting
                        )
                    } else {
                        BookingParams(
                            connectionClientId = connectionClientId,
                            seatId = seatId,
                            skipWaiting = skipWaiting
                        )
                    }
                    )


            bookActivityApi.createBooking(
                urlEndpoint,
                body
            ).await()

            Result.Success(Unit)
        }catch (e: Exception) {
            Result.Failure(e, null)
        }

    }

}
