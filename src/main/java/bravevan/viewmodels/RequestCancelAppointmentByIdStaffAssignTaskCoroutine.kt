/*
 * Cancels a task service for a member-group task and signals the result through the detail view
 * model's loading event.
 */
package bravevan.viewmodels

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestCancelAppointmentByIdStaffAssignTaskCoroutine(
    private val viewModel: InductionBookingDetailViewModel,
    private val idMemberGroupTask: Int,
    private val idTask: Int,
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.taskServiceRepository.cancelTaskService(
                staffAssignTaskId = idTask,
                taskId = idMemberGroupTask
            )
        }
        // This becomes true only on Success; any Failure sets it to false.
        viewModel.loading.value = result is Result.Success
    }
}
