/*
 * Loads one staff assignment by id from the task service on Dispatchers.IO. It then replaces the
 * ViewModel's bookings with a single reserved entry built by createBookingData, or with null on
 * failure.
 */
package bravevan.viewmodels

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestBookingByStaffAssignTaskCoroutine(
    private val viewModel: InductionBookingDetailViewModel,
    private val durationText: Int,
    private val idStaffAssignTask: Int
) {
    /**
     * Must run in a main-thread coroutine, as the viewModelScope launch provides, because
     * bookings.value is set directly once withContext returns.
     */
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            viewModel.taskServiceRepository
                .getTaskService(idStaffAssignTask)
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
