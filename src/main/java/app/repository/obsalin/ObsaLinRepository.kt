/*
 * Builds each request URL by joining two string resources and calls the routines API to assign a
 * routine, fetch one workout session by id, or fetch all workout templates. Each suspend function
 * awaits its call and returns Result.Success. Any thrown Exception becomes Result.Failure with a
 * null second argument. The assign call reads the token and user id from loginRepository each time
 * it runs.
 */
package app.repository.obsalin

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import g.k.a.h.routines.RoutinesApi
import app.repository.LoginRepository
import app.result.Result
import retrofit2.HttpException

class ObsaLinRepository constructor(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val obsaLinApi: RoutinesApi
) {

    /**
     * Success carries Unit because the body of the awaited response is discarded; the caller only
     * learns whether the call threw.
     */
    suspend fun assignNewRoutine(routineId: Int) = try {
        val urlEndpoint = context.getString(R.string.url_base_servicios) +
            context.getString(R.string.endpoint_assing_routine)
        val assingRoutine = AssignRoutine(
            token = loginRepository.getToken(),
            userId = loginRepository.getUserId(),
            workoutId = routineId
        )

        obsaLinApi
            .assignRoutine(urlEndpoint, assingRoutine)
            .await()

        Result.Success(Unit)
    } catch (exception: Exception) {
        Result.Failure(exception, null)
    }

    suspend fun getSessionTrainingWithId(sessionId: Int) = try {
        // The session id is passed as the format argument of the endpoint string, then appended to
        // the workout base URL.
        val routelId = context.getString(R.string.url_workout)
            .plus(context.getString(R.string.endpoint_get_workout_sessions_with_id, sessionId))

        Result.Success(
            obsaLinApi
                .getWorkoutSession(routelId)
                .await()
        )
    } catch (exception: HttpException) {
        Result.Failure(exception, null)
    } catch (exception: Exception) {
        Result.Failure(exception, null)
    }

    /**
     * Takes no arguments; the URL is the workout base plus the endpoint for listing all workouts.
     */
    suspend fun getWorkoutTemplates() = try {
        val routelId = context.getString(R.string.url_workout) +
            context.getString(R.string.endpoint_get_all_workouts)

        Result.Success(
            obsaLinApi
                .getWorkoutTemplates(routelId)
                .await()
        )
    } catch (exception: HttpException) {
        Result.Failure(exception, null)
    } catch (exception: Exception) {
        Result.Failure(exception, null)
    }
}
