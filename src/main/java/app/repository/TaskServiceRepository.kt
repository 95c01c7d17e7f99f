/*
 * Builds member-server URLs by appending an endpoint template, filled with the logged-in user's
 * id, to a base string resource. It then calls the onboarding API to cancel or fetch a scheduled
 * task. Each call waits on the API result and wraps it, so any exception becomes a Result.Failure
 * instead of being thrown.
 */
package app.repository

import android.content.Context

import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask

import app.network.api.OnboardingApi
import app.result.Result

class TaskServiceRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val taskServiceApi: OnboardingApi
) {
    suspend fun cancelTaskService(
        staffAssignTaskId: Int,
        taskId: Int
    ): Result<Unit> {
        // The string lookups and the user id query sit inside the try, so a failure while building
        // the URL also ends as a Result.Failure.
        return try {
            val urlBase = context.getString(R.string.url_base_members)
            // Arguments fill the template's placeholders in this order: user id, then
            // staffAssignTaskId, then taskId. For example, a call with (5, 3) fills the template
            // with (userId, 5, 3).
            val sheduleTaskUrl = "$urlBase${
                context.getString(
                    R.string.endpoint_cancel_shedule_task_by_idStaffAssignTask,
                    loginRepository.getUserId(),
                    staffAssignTaskId,
                    taskId
                )
            }"
            // The response is not read, and reaching the next line is the only success signal.
            taskServiceApi.completeSchedule(sheduleTaskUrl).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getTaskService(
        staffAssignTaskId: Int
    ): Result<GetSheduleTask> {
        return try {
            val urlBase = context.getString(R.string.url_base_members)
            val getSheduleTaskUrl = "$urlBase${
                context.getString(
                    R.string.endpoint_get_shedule_task_by_idStaffAssignTask,
                    loginRepository.getUserId(), staffAssignTaskId
                )
            }"
            val tasks = taskServiceApi.getSchedule(getSheduleTaskUrl).await()
            Result.Success(tasks)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
