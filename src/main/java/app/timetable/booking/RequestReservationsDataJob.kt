/*
 * Loads the reservation history, then loads favorites in a separate coroutine and hands both to
 * groupReservationHistory. If the history load fails, groupedSchedulesLiveData is cleared instead.
 */
package app.timetable.booking

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestReservationsDataJob(private val viewModel: TimetableBookingViewModel)
{
    suspend fun execute()
    {
        val result = withContext(Dispatchers.IO) {
            viewModel.reservationHistoryRepository.getReservationHistory()
        }
        if (result is Result.Success) {
            val historyData: ReservationHistoryData = result.data
            // Because this is launched in viewModelScope, execute returns before favorites arrive,
            // and this load is cancelled with the view model rather than with the caller.
            viewModel.viewModelScope.launch {
                val serviceFavorites = withContext(Dispatchers.IO) {
                    viewModel.favoriteActivitiesRepository.getFavoriteActivities()
                }
                when (serviceFavorites) {
                    is Result.Success -> {
                        viewModel.groupReservationHistory(viewModel, historyData, serviceFavorites.data)
                    }
                    is Result.Failure -> {
                        // A favorites failure still groups the history, with null passed for
                        // favorites.
                        viewModel.groupReservationHistory(viewModel, historyData, null)
                    }
                }
            }
        } else if(result is Result.Failure) {
            // Posts null so the grouped schedule list is cleared.
            viewModel.groupedSchedulesLiveData.value = null
        }
    }
}
