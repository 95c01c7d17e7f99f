/*
 * Handles the onboarding task flow against the members server: listing tasks, checking a task's
 * availability on a date, scheduling a task for a member with a staff member, reading a scheduled
 * task and cancelling it. Every method builds its URL the same way: the base resource plus an
 * endpoint template formatted with the logged-in user's id first and call-specific values after.
 * It then waits on the matching OnBoardingApi call. No state is kept between calls, so the ids
 * used to read or cancel a scheduled task must come from the caller. Any exception, including one
 * raised while building the URL, is returned as Result.Failure rather than thrown.
 */
package repository.repositories.bravevan

import android.content.Context

import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList

import app.network.onboarding.OnBoardingApi
import app.repository.LoginRepository
import app.result.Result

class BraveVanRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val braveVanApi: OnBoardingApi
) {
    suspend fun getOnBoardingTasks(): Result<OnBoardingTaskList> {
        return try {
            val urlBase = context.getString(R.string.url_base_members)
            // Only the user id fills this template, so the task list the API returns depends on
            // that id alone.
            val getOnBoardingTasksUrl = "$urlBase${
                context.getString(
                    R.string.endpoint_get_onboarding_tasks, loginRepository.getUserId()
                )
            }"

            val getOnBoardingTasks =
                braveVanApi.getOnBoardingTasks(getOnBoardingTasksUrl).await()
            Result.Success(getOnBoardingTasks)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun sheduleTaskMember(
        taskId: Int,
        staffId: Int,
        memberId: Int,
        observations: String
    ): Result<Unit> {
        return try {
            val urlBase = context.getString(R.string.url_base_members)
            // Only the user id goes into this URL; the task, member and staff ids travel in the
            // request body.
            val sendSheduleTaskMemberUrl = "$urlBase${
                context.getString(
                    R.string.endpoint_shedule_task_member,
                    loginRepository.getUserId()
                )
            }"

            // The SheduleTaskMember constructor takes observations first, then taskId, memberId
            // and staffId, which is a different order from this method's parameters.
            braveVanApi.createScheduleTask(
                sendSheduleTaskMemberUrl,
                SheduleTaskMember(observations, taskId, memberId, staffId)
            ).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getTaskAvailability(taskId: Int, date: String): Result<TaskAvailabilityList> {
        return try {
            val urlBase = context.getString(R.string.url_base_members)
            // The date string is passed to the template without parsing or encoding here, so it
            // must already be in the form the endpoint expects.
            val getTaskAvailabilityUrl = "$urlBase${
                context.getString(
                    R.string.endpoint_get_task_available,
                    loginRepository.getUserId(), taskId, date
                )
            }"

            val getTaskAvailability =
                braveVanApi.getTaskAvailability(getTaskAvailabilityUrl).await()
            Result.Success(getTaskAvailability)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getSheduleTask(taskId: Int, idStaffAssignTask: Int): Result<GetSheduleTask> {
        return try {
            val urlBase = context.getString(R.string.url_base_members)
            // The parameters arrive as (taskId, idStaffAssignTask), but the template gets them
            // reversed after the user id. For example, taskId 3 and idStaffAssignTask 8 fill it as
            // (userId, 8, 3).
            val getSheduleTaskUrl = "$urlBase${
                context.getString(
                    R.string.endpoint_get_shedule_task,
                    loginRepository.getUserId(), idStaffAssignTask, taskId
                )
            }"

            val getSheduleTask =
                braveVanApi.getScheduleTask(getSheduleTaskUrl).await()
            Result.Success(getSheduleTask)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun cancelSheduleTask(taskId: Int, idStaffAssignTask: Int): Result<Unit> {
        return try {
            val urlBase = context.getString(R.string.url_base_members)
            // Only taskId goes into this URL, while idStaffAssignTask is sent in the
            // CancelSheduleTask body below.
            val cancelSheduleUrl = "$urlBase${
                context.getString(
                    R.string.endpoint_cancel_shedule_task,
                    loginRepository.getUserId(), taskId
                )
            }"

            // The response is not read, so a call that completes without throwing is reported as
            // Success.
            braveVanApi.cancelScheduleTask(
                cancelSheduleUrl,
                CancelSheduleTask(idStaffAssignTask = idStaffAssignTask)
            ).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
