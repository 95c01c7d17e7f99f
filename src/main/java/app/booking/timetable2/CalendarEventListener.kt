/*
 * Builds a SendCalendarData event from a Schedule and the view model's selectedDate, and posts it
 * to sendCalendarLiveData when the dialog action is clicked. Start and end times in hour:minute
 * form and a yyyy-MM-dd day are split into separate integer fields.
 */
package app.booking.timetable2

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.SendCalendarData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.StringTokenizer

class CalendarEventListener(
    private val fragment: TimetableBookingFragment,
    private val schedule: Schedule
) : ResultDialogFragment.ClickCallback {
    override fun onAction() {
        // Times are split on the colon, so "09:30" gives the tokens "09" and "30", which toInt
        // later turns into 9 and 30. A time without a colon makes nextToken throw
        // NoSuchElementException.
        val timeStart = (StringTokenizer(schedule.timeStart, ":"))
        var startHour = timeStart.nextToken()
        var startMinute = timeStart.nextToken()
        val timeEnd = (StringTokenizer(schedule.timeEnd, ":"))
        var endHour = timeEnd.nextToken()
        var endMinute = timeEnd.nextToken()
        // The activity name is forced non-null with !!, so an activity without a name throws
        // NullPointerException before anything is posted.
        fragment.viewModel.sendCalendarLiveData.value = SendCalendarData(
            schedule.activity.name!!,
            SimpleDateFormat("yyyy-MM-dd").run{
                val calendar = Calendar.getInstance()
                // parse throws ParseException when selectedDate does not match yyyy-MM-dd. Each of
                // the three date fields parses the same string again.
                calendar.time = parse(fragment.viewModel.selectedDate)
                calendar
            }.get(Calendar.YEAR),
            SimpleDateFormat("yyyy-MM-dd").run{
                val calendar = Calendar.getInstance()
                calendar.time = parse(fragment.viewModel.selectedDate)
                calendar
            }.get(Calendar.MONTH) + 1,
            SimpleDateFormat("yyyy-MM-dd").run{
                val calendar = Calendar.getInstance()
                calendar.time = parse(fragment.viewModel.selectedDate)
                calendar
            }.get(Calendar.DAY_OF_MONTH),
            startHour.toInt(),
            startMinute.toInt(),
            endHour.toInt(),
            endMinute.toInt()
        )
    }
}
