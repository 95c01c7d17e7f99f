/*
 * Removes an activity from favourites through the repository on the IO dispatcher. When the call
 * succeeds, it clears the favorite flag on each loaded schedule of that activity. It then always
 * reports the outcome through updateFavoriteLiveData.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TimetableBookingViewModel2.deleteFavoriteActivity(
    activityId: Int
) {
    val result = withContext(Dispatchers.IO) {
        deleteFavoriteActivitiesRepository.deleteFavoriteActivities(classId = activityId)
    }

    val updateFavoriteActivity = result is Result.Success

    if (updateFavoriteActivity) {
        schedules.forEach { schedule ->
            if (activityId == schedule.activity.id) {
                schedule.favorite = false
            }
        }
    }

    // This is posted on success and failure alike, and result carries the outcome so observers can
    // tell them apart.
    updateFavoriteLiveData.value = UpdateFavoriteActivity(
        idActivity = activityId,
        isAddFavorite = false,
        result = updateFavoriteActivity,
        favoritesOnly = favoritesOnly
    )
}
