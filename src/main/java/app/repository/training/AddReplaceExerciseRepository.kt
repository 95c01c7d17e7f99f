/*
 * Wraps the training API calls that add exercises, activities or sports to a workout session, list
 * the activities and exercises to choose from, and replace an exercise in a session. Each method
 * builds its URL by appending a formatted endpoint string resource to a base URL resource, adding
 * the user id from loginRepository where the endpoint needs it, and then awaits the API call.
 * Every outcome is returned as a Result: Success with the response, or Failure holding the caught
 * exception and a null second argument, so exceptions from building the URL or making the call are
 * returned rather than thrown.
 */
package app.repository.training

import android.content.Context
import g.k.a.h.training.TrainingApi
import app.repository.LoginRepository
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExerciseToBeReplace
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.WorkoutSession

class AddReplaceExerciseRepository(
    val context: Context,
    val loginRepository: LoginRepository,
    private val addOrReplaceApi: TrainingApi
) {

    /**
     * Posts the exercises to the session identified by idSession and reports only whether the
     * server answered with status 200; the response body is not read. Any other status, even
     * another 2xx code such as 204, becomes a Failure carrying a new Throwable with no message.
     */
    suspend fun addExerciseActivityOrSportSession(
        idSession: Int,
        exercises: java.util.ArrayList<AddExercise>
    ): Result<Unit>  {
        return try {
            val baseUrl = "${context.getString(R.string.url_workout)}" +
                    context.getString(R.string.endpoint_add_or_replace_exercise,
                        loginRepository.getUserId(), idSession)
            val response = addOrReplaceApi.addExercises(baseUrl, exercises).await()
            if (response.code() == 200){
                Result.Success(Unit)
            }else{
                Result.Failure(Throwable(), null)
            }
        }catch (exception: Exception){
            Result.Failure(exception, null)
        }
    }

    /**
     * Uses the booking base URL rather than the workout one and needs no user id; the parsed
     * response is returned unchanged.
     */
    suspend fun getActivitiesAndSports(): Result<GetActivitiesAndSportsCenter> {
        return try {
            val baseUrl = "${context.getString(R.string.url_base_booking)}" +
                    context.getString(R.string.endpoint_get_activities_sports)
            val response = addOrReplaceApi.getActivitiesAndSportsCenter(baseUrl).await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

    /**
     * idActivity is the only value formatted into the search endpoint.
     */
    suspend fun getExercisesWithObjectiveFilter(idActivity: Int): Result<ExercisesObjectiveFilterList> {
        return try {
            val baseUrl = "${context.getString(R.string.url_workout)}" +
                    context.getString(R.string.endpoint_search_exercise_with_filter, idActivity)
            val response = addOrReplaceApi.getExercisesObjectiveFilters(baseUrl).await()
            Result.Success(response)
        }catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

    /**
     * Returns the updated session that the server sends back. The URL reuses the add endpoint but
     * is formatted with the replaced exercise's idWorkoutHeader, while idSession goes into the
     * body as idWorkoutDetail. A replaced exercise with no activity or sport sends 0 for that old
     * id. order defaults to 0 and the three new ids default to null, so a caller passes only the
     * one it is replacing with.
     */
    suspend fun replaceElement(
        exerciseToBeReplace: Exercise,
        idSession: Int,
        order: Int = 0,
        idExercise: Int? = null,
        idActivity: Int? = null,
        idSport: Int? = null
    ): Result<WorkoutSession> {
        return try {
            val baseUrl = "${context.getString(R.string.url_workout)}" +
                    context.getString(R.string.endpoint_add_or_replace_exercise,
                        loginRepository.getUserId(), exerciseToBeReplace.idWorkoutHeader)
            // The new element is the one of idExercise, idActivity or idSport that is given; the
            // replaced exercise's own activity and sport are sent as the old ones.
            val exercise = ExerciseToBeReplace(
                idExerciseDetail = exerciseToBeReplace.idExerciseDetail,
                idExercise = idExercise,
                idActivity = idActivity,
                idSport = idSport,
                idActivityOld = exerciseToBeReplace.idActivity ?: 0,
                idSportOld= exerciseToBeReplace.idSport ?: 0,
                order = order
            )
            // The request is flagged non-empty and wraps the single exercise to replace, with
            // action fixed to 1.
            val replaceExercise = ReplaceExercise(
                isEmpty = false,
                idWorkoutDetail = idSession,
                exerciseToBeReplace = exercise,
                action = 1,
                null
            )
            val response = addOrReplaceApi.replaceExercise(baseUrl, replaceExercise).await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
