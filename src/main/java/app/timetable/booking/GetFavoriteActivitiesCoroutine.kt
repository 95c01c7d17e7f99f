/*
 * Fetches the favourite activities on the IO dispatcher and merges them into the given calendar
 * data through applyCalendarData. A failed fetch still applies the calendar, with null activities.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.CalendarData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TimetableBookingViewModel2.getFavoriteActivities(
    calendarData: CalendarData
) {
    val result = withContext(Dispatchers.IO) {
        favoriteActivitiesRepository.getFavoriteActivities()
    }
    // If result is neither Success nor Failure, nothing is applied.
    if (result is Result.Success) {
        applyCalendarData(
            data = calendarData,
            activities = result.data
        )
    } else if (result is Result.Failure) {
        applyCalendarData(
            data = calendarData,
            activities = null
        )
    }
}
