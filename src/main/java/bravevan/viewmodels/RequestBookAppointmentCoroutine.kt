/*
 * Books a task appointment with a staff member from the booking data and reports the outcome
 * through the detail view model's loading event.
 */
package bravevan.viewmodels

import app.result.Result
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestBookAppointmentCoroutine(
    private val viewModel: InductionBookingDetailViewModel,
    private val bookingData: BookingData,
    private val bookingAction: BookingAction
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            // Without a staff id the let block yields null, and the elvis below turns that into a
            // Failure, so no request is made.
            bookingData.idStaff?.let {
                // Missing task or member-group ids are sent as 0 rather than stopping the booking.
                val idMemberGroupTask = bookingAction.idMemberGroupTask ?: 0
                val idTask = bookingAction.idTask ?: 0
                viewModel.braveVanRepository.sheduleTaskMember(
                    taskId = idTask,
                    staffId = it.toInt(),
                    memberId = idMemberGroupTask,
                    observations = bookingData.date
                )
            }
        } ?: Result.Failure(Throwable(), null)
        // This is true only when the repository returned Success.
        viewModel.loading.value = result is Result.Success
    }
}
