/*
 * Removes an activity from favorites on the IO dispatcher. Only on success does it clear the
 * favorite flag on every loaded schedule for that activity, and then it reports the outcome
 * through favoriteActivityLiveData.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFavoriteActivityJob(private val viewModel: TimetableBookingViewModel,
                                private val activityId: Int)
{
    suspend fun execute()
    {
        val result = withContext(Dispatchers.IO) {
            viewModel.deleteFavoriteActivitiesRepository.deleteFavoriteActivities(activityId)
        }
        val successResult = result is Result.Success
        if (successResult) {
            // Schedules are changed in place inside each group's second list, and no new grouped
            // list is published.
            for (scheduleCollection in viewModel.groupedSchedules) {
                for (schedule: Schedule in scheduleCollection.second) {
                    if (activityId == schedule.activity.id) {
                        schedule.favorite = false
                    }
                }
            }
        }
        // This is sent on failure too, with successResult false.
        viewModel.favoriteActivityLiveData.value = UpdateFavoriteActivity(activityId, false, successResult, false)
    }
}
