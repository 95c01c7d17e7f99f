/*
 * Fetches and records calendar data for the logged-in user: the observation text of one registered
 * activity, the workouts between two dates, and the creation or update of an activity or sport
 * entry. Each method formats a workout endpoint resource with the user id from loginRepository and
 * any extra arguments, appends it to the workout base URL and awaits the calendar API. It wraps
 * the outcome in a Result, and any caught exception becomes a Failure with a null second argument.
 */
package app.repository.training

import android.content.Context
import g.k.a.h.training.CalendarApi
import app.repository.LoginRepository
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar

class CalendarRepository(
    val context: Context,
    val loginRepository: LoginRepository,
    private val calendarApi: CalendarApi
) {

    /**
     * Returns only the observation field of the response, not the whole object; the Long id is
     * formatted into the endpoint after the user id.
     */
    suspend fun getObservationsInCalendarRegister(idActivity: Long): Result<String> {
        return try {
            val baseUrl = "${context.getString(R.string.url_workout)}" +
                    context.getString(
                        R.string.endpoint_get_observations_calendar_register,
                        loginRepository.getUserId(), idActivity
                    )
            val response = calendarApi.getObservations(baseUrl).await()
            Result.Success(response.observation)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

    /**
     * startDate and endDate are inserted into the endpoint text exactly as given, so they must
     * already be in the format the server expects; nothing here parses or checks them.
     */
    suspend fun getWorkoutsCalendar(
        startDate: String,
        endDate: String
    ): Result<WorkoutsCalendar> {
        return try {
            val baseUrl = "${context.getString(R.string.url_workout)}" +
                    context.getString(
                        R.string.endpoint_get_workouts_cakendar,
                        loginRepository.getUserId(),
                        startDate, endDate
                    )
            val response = calendarApi.getWorkoutsCalendar(baseUrl).await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

    /**
     * The sport parameters are sent as the request body, and the server's registration response is
     * returned as is.
     */
    suspend fun registerNewActivityOrSport(sport: ParamsRegisterNewActivityOrSport): Result<RegisterActivityOrSportResponse> {
        return try {
            val baseUrl = "${context.getString(R.string.url_workout)}" +
                    context.getString(
                        R.string.endpoint_register_activity_or_sport,
                        loginRepository.getUserId()
                    )
            val response =
                calendarApi.registerActivityOrSport(baseUrl, sport).await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }

    /**
     * Targets the same URL as registerNewActivityOrSport and differs only in the API call. Its
     * response is awaited but discarded, so any call that completes without throwing counts as
     * success.
     */
    suspend fun updateRegisterActivityOrSport(sport: ParamsRegisterNewActivityOrSport): Result<Unit> {
        return try {
            val baseUrl = "${context.getString(R.string.url_workout)}" +
                    context.getString(
                        R.string.endpoint_register_activity_or_sport,
                        loginRepository.getUserId()
                    )
            calendarApi.updateActivityOrSport(baseUrl, sport).await()
            Result.Success(Unit)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
