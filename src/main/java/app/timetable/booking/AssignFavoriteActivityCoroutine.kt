/*
 * Adds an activity to the user's favorites and reports the outcome. The outer class switches to
 * Dispatchers.IO and runs the inner class's repository call there. Back on the caller's
 * dispatcher, it writes an UpdateFavoriteActivity to the view model's updateFavoriteLiveData.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssignFavoriteActivityCoroutine(
    private val viewModel: TimetableBookingViewModel2,
    private val favoriteActivityId: Int
) {
    suspend fun invokeSuspend() {
        val result: Result<*> = withContext(Dispatchers.IO) {
            AssignFavoriteActivityResultCoroutine(viewModel, favoriteActivityId).invokeSuspend()
        }

        // Any result that is not Success, a Failure included, becomes result = false; the id and
        // the add flag are sent either way.
        viewModel.updateFavoriteLiveData.value =
            UpdateFavoriteActivity(
                favoriteActivityId,
                isAddFavorite = true,
                result = result is Result.Success,
                false
            )
    }

    private class AssignFavoriteActivityResultCoroutine(
        private val viewModel: TimetableBookingViewModel2,
        private val favoriteActivityId: Int
    ) {
        suspend fun invokeSuspend() = viewModel.assignFavoriteActivitiesRepository
            .assignFavoriteActivities(favoriteActivityId)
    }

}
