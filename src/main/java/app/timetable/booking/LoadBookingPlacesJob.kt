/*
 * Fetches the booking places for one schedule on the IO dispatcher, then flattens the nested
 * result and maps it into placesLiveData.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBookingPlacesJob(private val viewModel: TimetableBookingViewModel,
                           private val schedule: Schedule)
{
    suspend fun execute()
    {
        val result = withContext(Dispatchers.IO) {
            viewModel.bookingPlacesRepository.getBookingPlaces(schedule.id)
        }
        // On failure nothing is posted, so placesLiveData keeps its previous value. Flattening and
        // mapping run on the caller's context, not on IO.
        if (result is Result.Success) {
            viewModel.placesLiveData.value = viewModel.bookingPlacesRepository.mapPlaceReservations(
                viewModel.bookingPlacesRepository.flattenSubLists(result.data)
            )
        }
    }
}
