/*
 * Loads places for a schedule on the IO dispatcher, stores them on it and then posts the given
 * booking result. A failed load still posts the result, with schedule.places unchanged.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TimetableBookingViewModel2.updateBookingPlaces(
    schedule: Schedule,
    viewModel: TimetableBookingViewModel2,
    bookingResult: BookingResult
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.bookingPlacesRepository.getBookingPlaces(placeReFormatId = schedule.id)
    }
    if (result is Result.Success) {
        // When called from requestScheduleCurrentId, schedule is the same object as
        // bookingResult.schedule, so this assignment shows up in the posted result.
        schedule.places = viewModel.bookingPlacesRepository.mapPlaceReservations(
            data = viewModel.bookingPlacesRepository.flattenSubLists(
                data = result.data
            )
        )
    }
    viewModel.bookingResultLiveData.value = bookingResult
}
