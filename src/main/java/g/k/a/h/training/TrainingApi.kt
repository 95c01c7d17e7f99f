/*
 * Retrofit calls that replace or add exercises and fetch activities, sports and exercise objective
 * filters, each from a URL the caller supplies.
 */
package g.k.a.h.training

import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.WorkoutSession

import kotlinx.coroutines.Deferred

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface TrainingApi {

    /**
     * The PUT reply is parsed as a WorkoutSession, so the caller gets session data back from this
     * same call.
     */
    @PUT
    fun replaceExercise(
        @Url url: String,
        @Body exercises: ReplaceExercise
    ): Deferred<WorkoutSession>

    /**
     * The whole AddExercise list goes in one request body, and only the status comes back, in
     * Response.
     */
    @POST
    fun addExercises(
        @Url url: String,
        @Body exercises: ArrayList<AddExercise>
    ): Deferred<Response<Unit>>

    @GET
    fun getActivitiesAndSportsCenter(@Url url: String): Deferred<GetActivitiesAndSportsCenter>

    @GET
    fun getExercisesObjectiveFilters(@Url url: String): Deferred<ExercisesObjectiveFilterList>
}
