/*
 * Fetches favorite activities by joining the booking base URL with the endpoint string resource,
 * awaiting the API request and wrapping the result in Result.Success. Any exception thrown while
 * building the URL, calling or awaiting becomes Result.Failure instead of reaching the caller.
 */
package app.booking

import android.content.Context
import app.network.booking.FavoriteActivitiesApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.FavoriteActivities

class FavoriteActivitiesRepository(
    private val context: Context,
    private val favoriteActivitiesApi: FavoriteActivitiesApi
) {
    suspend fun getFavoriteActivities(): Result<FavoriteActivities> =
        try {
            val base = context.resources.getString(R.string.url_base_booking)
            val url = base+ context.resources.getString(
                R.string.endpoint_get_favorite_activities
            )

            val request = favoriteActivitiesApi.getFavoriteActivities(url)
            val favoriteActivities = request.await()
            Result.Success(favoriteActivities)
        } catch (e: Exception) {
            Result.Failure(e)
        }
}
