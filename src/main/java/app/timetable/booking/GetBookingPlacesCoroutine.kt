/*
 * Loads the reservable places of one schedule on the IO dispatcher. On success, it flattens the
 * nested lists and maps them into PlaceReservationInfo entries posted to bookingPlacesLiveData. A
 * failed load posts nothing.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TimetableBookingViewModel2.getBookingPlaces(
    schedule: Schedule
) {
    val result = withContext(Dispatchers.IO) {
        bookingPlacesRepository.getBookingPlaces(placeReFormatId = schedule.id)
    }
    if (result is Result.Success) {
        val places =
            bookingPlacesRepository.flattenSubLists(
                data = result.data
            )
        // Mapping takes the flattened list, not the raw response data.
        val placeList: ArrayList<PlaceReservationInfo> =
            bookingPlacesRepository.mapPlaceReservations(
                data = places
            )
        bookingPlacesLiveData.value = placeList
    }
}
