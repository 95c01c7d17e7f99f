/*
 * Removes a class from favorites by filling the delete-favorite endpoint with the class id and
 * awaiting the delete call. The response is dropped, so success is Unit and any exception becomes
 * Result.Failure.
 */
package app.booking

import android.content.Context
import app.network.booking.BookingDeleteApi
import app.result.Result
import com.proyecto.be24fit.R

open class DeleteFavoriteActivitiesRepository(
    private val context: Context,
    private val deleteFavoriteActivitiesApi: BookingDeleteApi
) {

    suspend fun deleteFavoriteActivities(
        classId: Int
    ): Result<Unit> {
        return try {
            val urlEndpoint = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_delete_favorite_activities, classId)

            deleteFavoriteActivitiesApi.deleteBooking(
                urlEndpoint
            ).await()

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
