/*
 * Fetches and updates a member's workout sessions over HTTP and wraps each outcome in a Result.
 * Every method builds its URL the same way. It joins the base url_workout string to an endpoint
 * string resource, formatted with the logged-in user's id from LoginRepository and sometimes more
 * ids. It then awaits a call on WorkoutSessionApi. Success maps to Result.Success, and any caught
 * exception maps to Result.Failure with a null second argument.
 */
package app.repository.training

import android.content.Context
import app.result.Result
import g.k.a.h.training.WorkoutSessionApi
import app.repository.CentersRepository
import app.repository.LoginRepository
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.StatWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import retrofit2.HttpException

class TrainingRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    centersRepository: CentersRepository,
    private val trainingApi: WorkoutSessionApi
) {

    suspend fun getSessionsTraining(): Result<SessionResume> {
        return try {
            // The endpoint resource is appended directly to the base string, so any separator
            // between them must already be in one of the two resources.
            val url = context.getString(R.string.url_workout)
            val urlComplete = "$url${
                context.getString(
                    R.string.endpoint_get_resumen_workout_sessions_member,
                    loginRepository.getUserId()
                )
            }"
            // Both catch branches below build the same Failure, so the caller gets the original
            // exception either way.
            val response = trainingApi.getSessionResume(urlComplete).await()
            Result.Success(response)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getWorkoutSession(
        idWorkoutHeader: Int,
        numberWorkout: Int
    ): Result<WorkoutSession> {
        return try {
            val url = context.getString(R.string.url_workout)

            // The format arguments are passed positionally as user id, idWorkoutHeader, then
            // numberWorkout. They must line up with the placeholders in
            // endpoint_get_workout_session.
            val urlComplete = "$url${
                context.getString(
                    R.string.endpoint_get_workout_session,
                    loginRepository.getUserId(),
                    idWorkoutHeader,
                    numberWorkout,
                )
            }"

            val response = trainingApi.getWorkoutSessionById(urlComplete).await()
            Result.Success(response)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun finishWorkout(
        exerciseList: ArrayList<ValidateWorkout>,
        qualification: Int
    ): Result<Int> {
        return try {
            val url = context.getString(R.string.url_workout)
            val urlComplete = "$url${
                context.getString(
                    R.string.endpoint_validate_exercise,
                    loginRepository.getUserId()
                )
            }"
            // Sends the whole caller-supplied list with isFinish set to true and the caller's
            // rating. No statsWorkout is passed here, unlike in validateExercise.
            val bodyRequest = ValidateWorkoutRequest(
                isFinish = true,
                exercisesList = exerciseList,
                qualification = qualification
            )
            val response = trainingApi.validateWorkout(urlComplete, bodyRequest).await()
            // The success value is the response's status code, not its body, so callers compare
            // that number to tell outcomes apart.
            Result.Success(response.code())
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun validateExercise(exercise: Exercise): Result<WorkoutSession> {
        return try {
            val url = context.getString(R.string.url_workout)
            val urlComplete = "$url${
                context.getString(
                    R.string.endpoint_validate_exercise,
                    loginRepository.getUserId()
                )
            }"
            // Validates a single exercise without finishing the workout. The request carries one
            // ValidateWorkout entry for exercise.idExerciseDetail and stats copied from the
            // exercise's day, week and header id. The qualification is fixed at 2.
            val bodyRequest = ValidateWorkoutRequest(
                isFinish = false,
                exercisesList = arrayListOf(
                    ValidateWorkout(
                        idExercise = exercise.idExerciseDetail,
                        validate = true
                    )
                ),
                statsWorkout = StatWorkout(
                    numberDay = exercise.numberDay,
                    numberWeek = exercise.numberWeek,
                    idWorkoutHeader = exercise.idWorkoutHeader
                ),
                qualification = 2
            )
            val response = trainingApi.validateWorkout(urlComplete, bodyRequest).await()
            // Only a status of exactly 200 counts as success. For example, a 204, or a 200 with a
            // null body, yields Failure with a bare Throwable that carries no message.
            if (response.code() == 200) {
                response.body()?.let {
                    Result.Success(it)
                } ?: run {
                    Result.Failure(Throwable(), null)
                }
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun deleteExercise(idWorkoutHeader: Int, request: DeleteExercise): Result<WorkoutSession> {
        return try {
            val url = context.getString(R.string.url_workout)
            val urlComplete =
                "$url${context.getString(R.string.endpoint_delete_exercise, loginRepository.getUserId(), idWorkoutHeader)}"
            // The endpoint takes a list, so the single request is wrapped in a one-element
            // DeleteExerciseList.
            val requestList = DeleteExerciseList()
            requestList.add(request)
            val response = trainingApi.deleteExercises(urlComplete, requestList).await()
            // This uses the same rule as validateExercise: it needs a 200 status and a non-null
            // body, and returns the updated WorkoutSession from that body.
            if (response.code() == 200) {
                response.body()?.let {
                    Result.Success(it)
                } ?: run { Result.Failure(Throwable(), null) }
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * Here idWorkoutHeader is a Long, while the other methods take it as an Int.
     */
    suspend fun cancelExercise(
        idExercise: Int,
        idWorkoutHeader: Long,
        numberWorkout: Int
    ): Result<Unit> {
        return try {
            val url = context.getString(R.string.url_workout)
            // The URL is formatted with user id, idExercise and idWorkoutHeader in that order.
            // numberWorkout does not appear in the URL and travels only in the body.
            val urlComplete =
                "$url${
                    context.getString(
                        R.string.endpoint_cancel_exercise,
                        loginRepository.getUserId(),
                        idExercise,
                        idWorkoutHeader
                    )
                }"

            // CancelWorkout is built positionally from header id, user id and numberWorkout. The
            // user id is read again rather than reused from the URL step.
            val body = CancelWorkout(
                idWorkoutHeader,
                loginRepository.getUserId(),
                numberWorkout
            )

            val response = trainingApi.cancelWorkout(urlComplete, body).await()
            // Any response body is ignored. A status of exactly 200 gives Success(Unit), and every
            // other status gives a message-less Failure.
            if (response.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
