/*
 * Fetches the member's workout summary from the workout base URL rather than the members one, and
 * returns a Result. Unlike other failures, an HTTP error response has its body parsed as an
 * ErrorArray, and the first entry is attached to the Failure so callers get the server's error.
 */
package app.repository.home

import android.content.Context
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import app.network.home.WorkoutResumeApi
import app.prefs.entries.LoginPreferences
import app.result.Result
import retrofit2.HttpException

class WorkoutResumeRepository(
    private val context: Context,
    private val workoutResumeApi: WorkoutResumeApi,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getWorkoutResume(): Result<*> {
        return try {
            val baseUrlWorkout = context.getString(R.string.url_workout)
            val endpoint = context.getString(
                R.string.endpoint_get_workout_resume,
                loginPreferences.getMemberId()
            )
            val urlWorkoutResume = "$baseUrlWorkout$endpoint"
            val call = workoutResumeApi.getWorkoutResume(urlWorkoutResume = urlWorkoutResume)
            val response = call.await()
            Result.Success(response)
        } catch (exception: Exception) {
            when (exception) {
                is HttpException -> {
                    // Attach the first error from the server's error body, if it can be parsed
                    exception.response()?.errorBody()?.let { errorBody ->
                        try {
                            // An empty errors list makes index 0 throw, and a null parse result
                            // throws on access. Both land in the inner catch and give a Failure
                            // with null detail.
                            val errors = Gson().fromJson(
                                errorBody.string(),
                                ErrorArray::class.java
                            )
                            Result.Failure(exception, errors.errors[0])
                        } catch (exceptionParser: Exception) {
                            Result.Failure(exception, null)
                        }
                    } ?: Result.Failure(exception, null)
                }
                else -> {
                    // Errors that are not HTTP status failures, such as network, decoding or
                    // resource errors, carry no server detail.
                    Result.Failure(exception, null)
                }
            }
        }
    }
}
