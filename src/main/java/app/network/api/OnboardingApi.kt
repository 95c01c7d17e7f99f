/*
 * Declares Retrofit onboarding calls at caller-given URLs: a GET that decodes a GetSheduleTask,
 * and a PUT with no body whose outcome comes only from the raw response.
 */
package app.network.api

import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface OnboardingApi {

    @GET
    fun getSchedule(
        @Url url: String
    ): Deferred<GetSheduleTask>

    @PUT
    fun completeSchedule(
        @Url url: String
    ): Deferred<Response<Unit>>

}
