/*
 * Builds a fixed six-week grid of day cells for one month. The constructor moves a shared Calendar
 * to the first cell of the grid and records that time. getView rebuilds each cell's date from that
 * start, formats it as a yyyy-MM-dd key and picks the day's state by matching the key against
 * selectedDay and datesWithInformation. Cells outside the month are hidden, and each cell gets a
 * click listener carrying its date key.
 */
package app.calendar.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.calendar.day.DayState
import app.calendar.day.DayView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarMonthAdapter(
    timeInMillis: Long,
    private val selectedDay: String,
    private val startsOnSunday: Boolean,
    private val datesWithInformation: ArrayList<String>,
    @JvmField val listener: DaySelectionListener
): BaseAdapter() {

    private val calendar: Calendar = Calendar.getInstance()
    /**
     * The month of the given time, captured before the calendar moves back into the previous
     * month; getView hides cells whose month differs.
     */
    private var currentMonth: Int
    private var gridStartMillis: Long = 0L

    init {
        calendar.timeInMillis = timeInMillis
        currentMonth = calendar.get(Calendar.MONTH)
        calendar[Calendar.DAY_OF_MONTH] = 1

        // Steps back one day at a time to the week start: with a Monday start, a month that begins
        // on Wednesday moves back 2 days, and one that begins on Monday does not move.
        if (startsOnSunday)
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) {
                calendar.add(Calendar.DATE, -1)
            }
        else
            while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                calendar.add(Calendar.DATE, -1)
            }
        gridStartMillis = calendar.timeInMillis
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // The shared calendar is reset to the grid start and moved forward by position days on
        // each call, so any call order or rebinding gives the same date per cell.
        calendar.timeInMillis = gridStartMillis
        calendar.add(Calendar.DATE, position)

        val dayView = DayView(parent.context)

        val date = calendar.time
        val timeZone = TimeZone.getDefault()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = timeZone
        val dateFormatted = sdf.format(date)

        // A substring match, so selectedDay and the stored dates may hold more text around the
        // date; the selected state wins over the training state.
        if (selectedDay.contains(dateFormatted)) {
            dayView.setEventState(DayState.SELECTED_DAY)
        } else if (datesWithInformation.any { it.contains(dateFormatted) }) {
            dayView.setEventState(DayState.TRAINING_DAY)
        } else {
            dayView.setEventState(DayState.FREE_DAY)
        }

        val dayNumber = calendar[Calendar.DAY_OF_MONTH]
        val text = dayNumber.toString()
        val calendarView = calendar.timeInMillis

        dayView.dayText.text = text

        dayView.time = calendarView

        if (calendar[Calendar.MONTH] != currentMonth) {
            dayView.visibility = View.INVISIBLE
            dayView.isEnabled = false
        }

        dayView.setOnClickListener(
            DayClickListener(this, dateFormatted)
        )

        return dayView
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // Six rows of seven days always cover a month: the grid starts at most 6 days before the
        // 1st, and 6 + 31 = 37 ≤ 42.
        return 42
    }
}
