/*
 * Shows a seven-day strip with a month-and-year header, and lets the user pick a day, step a week
 * back or forward, or jump to a date from a picker. `selectDate` and `onDateSet` rewind a date to
 * the configured first day of the week. `onClick` does the same after shifting the selected day by
 * seven days. Each path hands the week start and a slot index to `updateDays`. That method binds
 * all seven items and then reads the selection back from whichever item shows its indicator bar.
 * `setArrayMonthsName` and `setArrayLetterDays` must be called before any date is bound, because
 * both lists are read during binding.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.ActionCallback
import app.calendar.CalendarDateClickListener
import app.calendar.ResourceIds
import app.calendar.TextCallback
import app.center.callbacks.days.DayOfWeek
import com.proyecto.be24fit.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as the click handler for both arrows and every day item, and as the date-set listener for
 * the picker.
 */
class CalendarWeekSelector(context: Context, attributeSet: AttributeSet) :
        FrameLayout(context, attributeSet), View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    companion object {
        /**
         * Index in the styled attributes of the boolean that hides the header row.
         */
        const val DEFAULT_INDEX = 0
    }

    private val dateText: TextView
    private val dayItems: List<ItemDaySelector>
    private var listener: TextCallback? = null
    /**
     * Must be set through `setArrayMonthsName` before the first bind, or `formatMonthYear` throws
     * on the uninitialized property. It is indexed by the zero-based `Calendar.MONTH`, so it needs
     * twelve entries.
     */
    private lateinit var monthNames: ArrayList<String>

    /**
     * Controls both the day the week is rewound to and how a weekday maps to a slot index. It
     * stays Monday until `selectDate` changes it.
     */
    private var firstDay: DayOfWeek = DayOfWeek.MONDAY
    private val tintColor: Int
    private val tintResId: Int
    /**
     * Only read, in `onClick`. While it holds true, every click on arrows and days is ignored.
     */
    private val clickBlocked = AtomicBoolean(false)

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.defaultColorIds)
        // Attribute index 1 gives a color resource id, falling back to black. The raw id is kept
        // for the day selectors, and the resolved color is used for the icons and text.
        tintResId = typedArray.getResourceId(1, android.R.color.black)
        tintColor = ContextCompat.getColor(context, tintResId)
        val myView = LayoutInflater.from(context).inflate(R.layout.component_calendar_week_selector, null, false)
        // Slot order follows the layout ids, so slot 0 is the first day of the week and slot 6 the
        // last.
        dayItems = listOf<ItemDaySelector>(
                myView.findViewById(R.id.itemDay1),
                myView.findViewById(R.id.itemDay2),
                myView.findViewById(R.id.itemDay3),
                myView.findViewById(R.id.itemDay4),
                myView.findViewById(R.id.itemDay5),
                myView.findViewById(R.id.itemDay6),
                myView.findViewById(R.id.itemDay7)
        )

        // The items were just found in the layout, so the indicator color can be applied before
        // any date is bound.
        setTintItemDays(tintResId)

        val leftArrow = myView.findViewById<ImageView>(R.id.iv_left_arrow)
        leftArrow.setOnClickListener(this)
        leftArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)

        val rightArrow = myView.findViewById<ImageView>(R.id.iv_right_arrow)
        rightArrow.setOnClickListener(this)
        rightArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)

        dateText = myView.findViewById(R.id.tv_selected_date_text)
        dateText.setTextColor(tintColor)

        val dateTextIcon = myView.findViewById<ImageView>(R.id.iv_calendar)
        dateTextIcon.setOnClickListener(CalendarDateClickListener(this))
        dateTextIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)

        // When the boolean at index 0 is true, the arrows, date text and calendar icon are hidden,
        // leaving only the day strip.
        if (typedArray.getBoolean(DEFAULT_INDEX, false)) {
            myView.findViewById<View>(R.id.ly_header_selector).setVisibility(View.GONE)
        }
        for (imageViewDay in dayItems) {
            imageViewDay.setOnClickListener(this)
        }

        addView(myView)
        typedArray.recycle()
    }

    private fun setTintItemDays(tintResId: Int) {
        for (dayItem in dayItems) {
            dayItem.setSelectorColor(tintResId)
        }
    }

    /**
     * Builds the header as the month name from `monthNames`, then " | ", then the year. For
     * example, month index 2 with year Y gives the third list entry, " | ", Y.
     */
    private fun formatMonthYear(calendar: Calendar): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(monthNames.get(calendar[Calendar.MONTH])).append(" | ")
        stringBuilder.append(calendar[Calendar.YEAR])
        return stringBuilder.toString()
    }

    /**
     * Entry point for showing the week that contains `date` with that day marked. No listener is
     * called here, because `updateDays` runs with `selectDay` false.
     */
    fun selectDate(date: Date, firstDayEnum: DayOfWeek) {
        this.firstDay = firstDayEnum
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Maps the weekday to a slot. With a Monday start, Sunday goes to 6, and any other day
        // goes to DAY_OF_WEEK minus 2, so Wednesday (4) goes to 2. With any other start it is
        // DAY_OF_WEEK minus 1, so Sunday (1) goes to 0.
        val indexDay = if (this.firstDay.dayNumber == Calendar.MONDAY) {
            when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> 6
                else -> calendar[Calendar.DAY_OF_WEEK] - 2
            }

        } else {
            calendar[Calendar.DAY_OF_WEEK] - 1
        }
        val dayOfWeek = this.firstDay.dayNumber

        // Steps back one day at a time until the first day of the week is reached, which takes at
        // most six steps. A Thursday in a Monday-start week goes back three days.
        while (calendar[Calendar.DAY_OF_WEEK] != dayOfWeek) {
            calendar.add(Calendar.DATE, -1)
        }
        updateDays(calendar, indexDay, false)
    }

    /**
     * Binds seven consecutive days starting at `calendar` and moves that caller-owned calendar
     * forward seven days. Only slot `indexDay` gets its indicator. A null index, or one outside 0
     * to 6, leaves no day selected, so the header is not refreshed.
     */
    private fun updateDays(calendar: Calendar, indexDay: Int?, selectDay: Boolean) {
        var selectedDay = -1
        for (i in dayItems.indices) {
            dayItems[i].bindDate(calendar)
            dayItems[i].setIndicatorVisible(indexDay != null && indexDay == i)
            calendar.add(Calendar.DATE, 1)
        }

        // Reads the selection back from the items rather than from `indexDay`, so the header shows
        // the month of the selected day even when the week crosses a month boundary.
        val daySelected = getDaySelected()

        if (daySelected != null) {
            dateText?.text = formatMonthYear(daySelected)

            // Recomputes the slot from the selected day and routes it through `selectDay`, which
            // also notifies the listener with the date string.
            if (selectDay) {
                selectedDay = if (this.firstDay.dayNumber == Calendar.MONDAY) {
                    when (daySelected[Calendar.DAY_OF_WEEK]) {
                        Calendar.SUNDAY -> 6
                        else -> daySelected[Calendar.DAY_OF_WEEK] - 2
                    }

                } else {
                    daySelected[Calendar.DAY_OF_WEEK] - 1
                }
                selectDay(selectedDay)
            }

        }
    }

    /**
     * Makes `indexDay` the only marked slot, refreshes the header, and sends the selected item's
     * date string to the listener if there is one.
     */
    private fun selectDay(indexDay: Int) {
        for (i in dayItems.indices) {
            dayItems[i].setIndicatorVisible(i == indexDay)
        }

        val daySelectedString = getDaySelectedString()
        val daySelected = getDaySelected()
        if (daySelected != null) {
            dateText?.text = formatMonthYear(daySelected)
        }
        if (daySelectedString != null) {
            listener?.onMessage(daySelectedString)
        }
    }

    /**
     * Selection lives only in indicator visibility, so this returns the first item whose bar is
     * VISIBLE, or null. The Calendar it returns is newly built by the item, so the arrow handlers
     * can mutate it freely.
     */
    fun getDaySelected(): Calendar? {
        for (imageViewDay in dayItems) {
            if (imageViewDay.getIndicatorBar().visibility == VISIBLE) {
                return imageViewDay.getDateAssigned()
            }
        }
        return null
    }

    /**
     * Uses the same visibility test as `getDaySelected` but returns the item's formatted date
     * string instead.
     */
    fun getDaySelectedString(): String? {
        for (imageViewDay in dayItems) {
            if (imageViewDay.getIndicatorBar().getVisibility() == VISIBLE) {
                return imageViewDay.getDateAssignedString()
            }
        }
        return null
    }

    override fun onClick(v: View) {
        //No se permiten múltiples clicks en los días
        if (!clickBlocked.get()) {
            // The index is computed again after the shift. Moving by seven days keeps the weekday,
            // so it equals the slot of the day that was selected.
            var selectedDay = -1
            when (v.id) {
                R.id.iv_left_arrow -> //Menos una semana
                    getDaySelected()?.let { daySelected ->
                        daySelected.add(Calendar.DAY_OF_WEEK, -7)
                        selectedDay = if (this.firstDay.dayNumber == Calendar.MONDAY) {
                            when (daySelected[Calendar.DAY_OF_WEEK]) {
                                Calendar.SUNDAY -> 6
                                else -> daySelected[Calendar.DAY_OF_WEEK] - 2
                            }

                        } else {
                            daySelected[Calendar.DAY_OF_WEEK] - 1
                        }

                        val dayOfWeek = this.firstDay.dayNumber

                        while (daySelected[Calendar.DAY_OF_WEEK] != dayOfWeek) {
                            daySelected?.add(Calendar.DATE, -1)
                        }
                        updateDays(daySelected, selectedDay, true)
                        // After moving back a week, a listener that also implements
                        // `ActionCallback` gets `onConfirm`.
                        if (listener is ActionCallback) {
                            (listener as ActionCallback).onConfirm()
                        }
                    }
                R.id.iv_right_arrow -> //Mas una semana
                    getDaySelected()?.let { indexDay ->
                        indexDay.add(Calendar.DAY_OF_WEEK, 7)
                        selectedDay = if (this.firstDay.dayNumber == Calendar.MONDAY) {
                            when (indexDay[Calendar.DAY_OF_WEEK]) {
                                Calendar.SUNDAY -> 6
                                else -> indexDay[Calendar.DAY_OF_WEEK] - 2
                            }

                        } else {
                            indexDay[Calendar.DAY_OF_WEEK] - 1
                        }

                        val dayOfWeek = this.firstDay.dayNumber

                        while (indexDay[Calendar.DAY_OF_WEEK] != dayOfWeek) {
                            indexDay?.add(Calendar.DATE, -1)
                        }
                        updateDays(indexDay, selectedDay, true)
                        // After moving forward a week, a listener that also implements
                        // `ActionCallback` gets `onDismiss`.
                        if (listener is ActionCallback) {
                            (listener as ActionCallback).onDismiss()
                        }
                    }
                else -> {
                    // Only the day items and the two arrows register this listener here, so any
                    // other id is treated as a day item. Selecting a day changes no dates; it only
                    // moves the indicator.
                    val myCalendar = (v as ItemDaySelector).getDateAssigned()
                    selectedDay = if (this.firstDay.dayNumber == Calendar.MONDAY) {
                        when (myCalendar[Calendar.DAY_OF_WEEK]) {
                            Calendar.SUNDAY -> 6
                            else -> myCalendar[Calendar.DAY_OF_WEEK] - 2
                        }

                    } else {
                        myCalendar[Calendar.DAY_OF_WEEK] - 1
                    }
                    selectDay(selectedDay)
                }
            }
        }
    }

    /**
     * `month` is zero-based, as `Calendar.set` expects. The time of day stays at the current time.
     * The chosen day is selected and the listener is notified, unlike `selectDate`.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {

        val myCalendar = Calendar.getInstance()
        myCalendar.set(year, month, day)

        var selectedDay: Int = if (this.firstDay.dayNumber == Calendar.MONDAY) {
            when (myCalendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> 6
                else -> myCalendar[Calendar.DAY_OF_WEEK] - 2
            }

        } else {
            myCalendar[Calendar.DAY_OF_WEEK] - 1
        }

        val dayOfWeek = this.firstDay.dayNumber

        while (myCalendar[Calendar.DAY_OF_WEEK] != dayOfWeek) {
            myCalendar?.add(Calendar.DATE, -1)
        }
        updateDays(myCalendar, selectedDay, true)
    }

    /**
     * The same list is shared by reference with every item. It must have seven entries, Monday
     * first.
     */
    fun setArrayLetterDays(letterDays: ArrayList<String>) {
        for (dayItem in dayItems) {
            dayItem.setListLetters(letterDays)
        }
    }

    fun setArrayMonthsName(months: ArrayList<String>) {
        this.monthNames = months
    }

    fun setCalendarWeekSelectorListener(listener: TextCallback) {
        this.listener = listener
    }
}
