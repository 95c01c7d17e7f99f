/*
 * Fetches the place layout for a booking and turns the nested sub-lists into flat reservation
 * infos. The output of flattenSubLists is the input mapPlaceReservations expects. Each of these
 * two methods reuses one list field, clears it at the start of every call and returns that same
 * list. A list from an earlier call is therefore overwritten by the next call.
 */
package app.booking

import android.content.Context
import app.network.booking.BookingPlacesApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingPlaces
import com.zalnerix.common.entities.api.booking.BookingPlacesSubList
import com.zalnerix.common.entities.api.booking.BookingPlacesSubListItem
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.PlaceReservationState

open class BookingPlacesRepository(
    private val context: Context,
    private val bookingPlacesApi: BookingPlacesApi
) {
    private val subListItems = arrayListOf<BookingPlacesSubListItem>()
    private val reservationInfos = arrayListOf<PlaceReservationInfo>()

    suspend fun getBookingPlaces(
        placeReFormatId: Int
    ): Result<BookingPlaces> {
        return try {
            val urlEndpoint = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_get_booking_places, placeReFormatId)

            val reservations = bookingPlacesApi.getBookingPlaces(
                urlEndpoint
            ).await()

            Result.Success(reservations)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    fun mapPlaceReservations(
        data: ArrayList<BookingPlacesSubListItem>
    ): ArrayList<PlaceReservationInfo> {
        reservationInfos.clear()
        data.forEach {
            // Only states 0, 1 and 2 map to free, occupied and own place. Any other state is
            // dropped, so the output can be shorter than the input.
            when (it.state) {
                0 -> reservationInfos.add(PlaceReservationInfo(PlaceReservationState.FREE_PLACE, it.seat))
                1 -> reservationInfos.add(PlaceReservationInfo(PlaceReservationState.OCCUPIED_PLACE, it.seat))
                2 -> reservationInfos.add(PlaceReservationInfo(PlaceReservationState.YOUR_PLACE, it.seat))
            }
        }
        return reservationInfos
    }

    fun flattenSubLists(
        data: ArrayList<BookingPlacesSubList>
    ): ArrayList<BookingPlacesSubListItem> {
        subListItems.clear()
        data.forEach {
            // Items keep their sub-list order, so sub-lists of 3 and 2 items yield 5 items in
            // sequence.
            it.forEach { item ->
                subListItems.add(item)
            }
        }
        return subListItems
    }

}
