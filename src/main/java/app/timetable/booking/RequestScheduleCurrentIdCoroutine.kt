/*
 * Reloads the calendar for selectedDate, finds the schedule with bookingScheduleId and reports the
 * booking outcome through bookingResultLiveData. Numbered-seat schedules get their places loaded
 * first by updateBookingPlaces, which posts the result itself. Other schedules are posted at once.
 */
package app.timetable.booking

import androidx.lifecycle.viewModelScope
import app.result.Result
import com.zalnerix.common.entities.api.booking.BookingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun TimetableBookingViewModel2.requestScheduleCurrentId() {
    val result = withContext(Dispatchers.IO) {
        calendarAppRepository.getCalendarApp(selectadate = selectedDate)
    }
    if (result is Result.Success) {
        try {
            connectionStopped = false
            // Only the first calendar entry is searched. Null data, an empty calendar or no
            // matching id throws here, and the catch below reports it as a failed booking.
            val schedule = result.data!!.calendar[0].schedules.filter {
                it.id == bookingScheduleId
            }[0]
            val bookingResult = BookingResult(
                result = true,
                schedule = schedule
            )
            if (schedule.bookingInfo.isNumberedSeat) {
                bookingResult.schedule?.let { schedule ->
                    viewModelScope.launch {
                        updateBookingPlaces(
                            schedule = schedule,
                            viewModel = this@requestScheduleCurrentId,
                            bookingResult = bookingResult
                        )
                    }
                }
            } else {
                bookingResultLiveData.value = bookingResult
            }
        } catch (e: Exception) {
            bookingResultLiveData.value = BookingResult(
                result = false
            )
        }
    } else if (result is Result.Failure) {
        connectionStopped = false
        bookingResultLiveData.value = BookingResult(
            result = false
        )
    }
}
