/*
 * Shows a month grid under a week selector, driven by one Calendar shared with the creator. Each
 * selector callback first shows loading, then moves that Calendar by a month or to a picked date,
 * and reports the new time to CalendarEventListener. bindCalendar reads the same Calendar to
 * rebuild the day-letter header and the month adapter, and to sync the selector's date and
 * caption. Because the callbacks change the Calendar before the next bind, whatever the caller
 * does in response to onTimeClicked sees the moved date.
 */
package app.calendar.adapters

import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.calendaritem.WeekSelector
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CalendarWeekViewHolder(
    view: View,
    private val calendar: Calendar,
    private val imperialUnits: Boolean,
    private val datesWithInformation: ArrayList<String>,
    private val listener: CalendarEventListener
) : RecyclerView.ViewHolder(view) {

    private val weekSelector: WeekSelector =
        view.findViewById(R.id.week_selector_my_activity)
    private val letterFrame: FrameLayout = view.findViewById(R.id.frame_letters_day)

    private val inflater: LayoutInflater = LayoutInflater.from(view.context)

    private val calendarGrid: GridView = view.findViewById(R.id.calendar_my_activity)

    private val dateText: TextView = view.findViewById(R.id.tv_date_text)
    private val dateSymbols = DateFormatSymbols.getInstance()

    /**
     * Null until the first bindCalendar. Each bind replaces it with a fresh adapter.
     */
    var dayAdapter: CalendarMonthAdapter? = null

    init {
        this.weekSelector.setWeekSelectorListener(object : WeekSelector.WeekSelectorListener {

            override fun onPreviousWeek() {
                weekSelector.showLoading()
                // Calendar.add pins the day to the target month's length. For example, the 31st
                // moved back one month into a 28-day month becomes the 28th.
                calendar.add(Calendar.MONTH, -1)
                listener.onTimeClicked(calendar.timeInMillis)
            }

            override fun onNextWeek() {
                weekSelector.showLoading()
                calendar.add(Calendar.MONTH, 1)
                listener.onTimeClicked(calendar.timeInMillis)
            }

            override fun onDateSet(
                datePicker: DatePicker,
                year: Int,
                month: Int,
                day: Int
            ) {
                // DatePicker reports months starting at 0, which is what Calendar.MONTH uses, so
                // the month is set unchanged.
                weekSelector.showLoading()
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                listener.onTimeClicked(calendar.timeInMillis)
            }
        })
    }

    fun bindCalendar() {
        // Ends the loading indicator that the selector callbacks show before the data is reloaded.
        weekSelector.progressBar?.visibility = View.INVISIBLE
        // The day-letter header replaces the one of an earlier bind.
        letterFrame.removeAllViews()
        letterFrame.addView(
            if (imperialUnits) {
                inflater.inflate(R.layout.item_unit_day_of_week_imperial, null, false)
            } else {
                inflater.inflate(R.layout.item_unit_day_of_week, null, false)
            }
        )

        // The selector's own date is copied before updateDateText so its text shows the bound
        // month, not the previous one.
        weekSelector.currentDate.timeInMillis = calendar.timeInMillis
        weekSelector.updateDateText()

        val timeInMillis = calendar.timeInMillis
        val time: Date = calendar.time

        val timeZone = TimeZone.getDefault()
        // Uses the default zone and locale, so daySelected is the device-local day in four-digit
        // year, two-digit month and two-digit day form.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .also { it.timeZone = timeZone }
        val daySelected: String = formatter.format(time)

        // The adapter gets the same datesWithInformation list this holder holds, not a copy made
        // here.
        val dayAdapter = CalendarMonthAdapter(
            timeInMillis,
            daySelected,
            imperialUnits,
            datesWithInformation,
            listener
        )
        this.dayAdapter = dayAdapter
        calendarGrid.adapter = dayAdapter

        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The day is zero-padded (7 gives "07"), and the month name comes from the default
        // locale's symbols with its first letter title-cased. The result reads "07 <Month> |
        // <year>".
        dateText.text = String.format(
            "%s %s | %d",
            if (day < 10) "0$day" else day.toString(),
            dateSymbols.months[calendar.get(Calendar.MONTH)]
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
            calendar.get(Calendar.YEAR)
        )
    }
}
