/*
 * Builds the booking endpoint for marking a class as favorite, awaits the API call and wraps
 * either the returned data or any caught exception in a Result, so callers check the Result
 * instead of catching exceptions.
 */
package app.booking

import android.content.Context
import app.network.booking.AssignFavoriteActivitiesApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData

open class AssignFavoriteActivitiesRepository(
    private val context: Context,
    private val assignFavoriteActivitiesApi: AssignFavoriteActivitiesApi
) {

    suspend fun assignFavoriteActivities(
        classId: Int
    ): Result<AssignFavoriteActivitiesData> {
        return try {
            // The class id fills the endpoint format string, and the result is appended to the
            // booking base URL.
            val urlEndpoint = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_assign_favorite_activities, classId)

            val assignFavoriteActivities = assignFavoriteActivitiesApi.assignFavoriteActivities(
                urlEndpoint
            ).await()

            Result.Success(assignFavoriteActivities)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
