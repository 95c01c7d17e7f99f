/*
 * Adds an activity to favorites on the IO dispatcher, then reports success or failure through
 * favoriteActivityLiveData.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssignFavoriteActivityJob(private val viewModel: TimetableBookingViewModel,
                                private val activityId: Int)
{
    suspend fun execute()
    {
        val result = withContext(Dispatchers.IO) {
            viewModel.assignFavoriteActivitiesRepository.assignFavoriteActivities(activityId)
        }
        // This runs back on the caller's context, which must be the main thread for
        // LiveData.value. The true here marks an assign, where the delete job passes false.
        viewModel.favoriteActivityLiveData.value = UpdateFavoriteActivity(activityId, true, result is Result.Success, false)
    }
}
