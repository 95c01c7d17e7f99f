/*
 * Retrofit calls that assign a routine and fetch a workout session or workout templates, each from
 * a URL the caller supplies.
 */
package g.k.a.h.routines

import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.api.training.workout.WorkoutSession

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface RoutinesApi {

    /**
     * This is the only call here that wraps its result in Response, which exposes the status of
     * the assignment.
     */
    @POST
    fun assignRoutine(
        @Url url: String,
        @Body params: AssignRoutine
    ): Deferred<Response<Unit>>

    @GET
    fun getWorkoutSession(@Url url: String): Deferred<WorkoutSession>

    @GET
    fun getWorkoutTemplates(@Url url: String): Deferred<WorkoutTemplates>
}
