/*
 * Fetches one scheduled task by booking id and staff id on Dispatchers.IO. It maps the task with
 * createBookingData using the given duration, then replaces the ViewModel's bookings with that
 * single entry, or with null on failure.
 */
package bravevan.viewmodels

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestInductionBookingDetailCoroutine(
    private val viewModel: InductionBookingDetailViewModel,
    private val durationText: Int,
    private val idBooking: Int,
    private val idStaff: Int
) {
    /**
     * Must run on the main thread, as the viewModelScope launch provides, because bookings.value
     * is set directly after withContext.
     */
    suspend fun invokeSuspend() {
        val response = withContext(Dispatchers.IO) {
            viewModel.braveVanRepository.getSheduleTask(
                idBooking,
                idStaff
            )
        }

        when (response) {
            is Result.Success -> {
                val bookingData = viewModel.createBookingData(response.data, durationText)
                viewModel.bookings.value = arrayListOf(bookingData)
            }

            is Result.Failure -> {
                viewModel.bookings.value = null
            }
        }
    }
}
