/*
 * Cancels a scheduled task for the staff member in the booking data and signals whether it
 * succeeded.
 */
package bravevan.viewmodels

import app.result.Result
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestCancelAppointmentCoroutine(
    private val viewModel: InductionBookingDetailViewModel,
    private val bookingData: BookingData,
    private val bookingId: Int,
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            // A null staff id skips the call, and the elvis then supplies a Failure with a bare
            // Throwable, so loading becomes false.
            bookingData.idStaff?.let {
                viewModel.braveVanRepository.cancelSheduleTask(
                    taskId = bookingId,
                    idStaffAssignTask = it.toInt()
                )
            }
        } ?: Result.Failure(Throwable(), null)
        viewModel.loading.value = result is Result.Success
    }
}
