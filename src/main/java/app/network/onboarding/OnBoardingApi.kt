/*
 * Retrofit interface for onboarding tasks, each method taking its full URL at call time: GET calls
 * read a GetSheduleTask, a TaskAvailabilityList and an OnBoardingTaskList, a PUT cancels a
 * scheduled task, and a POST creates one.
 */
package app.network.onboarding

import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface OnBoardingApi {
    @GET
    fun getScheduleTask(@Url url: String): Deferred<GetSheduleTask>

    /**
     * Sends CancelSheduleTask as the body; Response<Unit> gives the status with no decoded
     * payload.
     */
    @PUT
    fun cancelScheduleTask(@Url url: String,
                           @Body cancelSheduleTask: CancelSheduleTask): Deferred<Response<Unit>>

    @GET
    fun getTaskAvailability(@Url url: String): Deferred<TaskAvailabilityList>

    /**
     * Sends SheduleTaskMember as the body, and the Response<Unit> result carries only the HTTP
     * status.
     */
    @POST
    fun createScheduleTask(@Url url: String,
                           @Body sheduleTask: SheduleTaskMember): Deferred<Response<Unit>>

    @GET
    fun getOnBoardingTasks(@Url url: String): Deferred<OnBoardingTaskList>
}
