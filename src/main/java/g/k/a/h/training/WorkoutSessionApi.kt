/*
 * Retrofit calls for a single workout session that load it, validate or cancel it, delete
 * exercises from it and read its resume.
 */
package g.k.a.h.training

import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.WorkoutSession

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface WorkoutSessionApi {

    @GET
    fun getWorkoutSessionById(@Url url: String): Deferred<WorkoutSession>

    /**
     * Response<WorkoutSession> lets the caller check the status and, when the call succeeds, read
     * the session body. deleteExercises works the same way.
     */
    @PUT
    fun validateWorkout(@Url url: String, @Body validateWorkoutRequest: ValidateWorkoutRequest): Deferred<Response<WorkoutSession>>

    @GET
    fun getSessionResume(@Url url: String): Deferred<SessionResume>

    /**
     * cancelWorkout returns only a status, with no session body.
     */
    @POST
    fun cancelWorkout(@Url url: String, @Body body: CancelWorkout): Deferred<Response<Unit>>

    @POST
    fun deleteExercises(@Url url: String, @Body body: DeleteExerciseList): Deferred<Response<WorkoutSession>>
}
