/*
 * Draws one day cell: a zero-padded day number, a weekday letter and an indicator bar whose
 * visibility is the selection state the strip reads back. `bindDate` stores the date as epoch
 * milliseconds. The getters rebuild a fresh Calendar or a year-month-day string from that stored
 * value. `setListLetters` must run before `bindDate`, and `bindDate` before either getter.
 */
package com.zalnerix.calendaritem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.proyecto.be24fit.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ItemDaySelector(context: Context,attributeSet: AttributeSet):FrameLayout(context,attributeSet){

    private val numberText: TextView
    private val letterText: TextView
    private val indicatorBar : LinearLayout
    /**
     * Read in `setDayLetter`, Monday first, with index 6 for Sunday. An uninitialized list makes
     * `bindDate` throw.
     */
    private lateinit var listLetters: ArrayList<String>
    /**
     * Uses `Locale.US` so the digits and separators in the returned string do not change with the
     * device locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Null until `bindDate` runs. The `!!` in both getters throws if they are called before that.
     */
    private var assignedDate: Long? = null

    init {
        val myView = LayoutInflater.from(context).inflate(R.layout.item_day_layout, null, false)
        letterText = myView.findViewById(R.id.txt_letter_day)
        numberText = myView.findViewById(R.id.txt_number_day)
        indicatorBar = myView.findViewById(R.id.ly_bar_indicator)
        addView(myView)
    }

    private fun setDayLetter(dayNumber: Int) {
        val letterDay: String = when (dayNumber) {
            Calendar.SUNDAY -> listLetters[6]
            Calendar.MONDAY -> listLetters[0]
            Calendar.TUESDAY -> listLetters[1]
            Calendar.WEDNESDAY -> listLetters[2]
            Calendar.THURSDAY -> listLetters[3]
            Calendar.FRIDAY -> listLetters[4]
            Calendar.SATURDAY -> listLetters[5]
            else -> ""
        }
        letterText?.setText(letterDay)
    }

    private fun setDayNumber(dayNumber: Int) {
        // Pads single-digit days with a leading zero, so 5 shows as "05" and 12 stays "12".
        val numberDay: String = if (dayNumber.toString().length < 2) {
            "0" + dayNumber
        } else {
            dayNumber.toString()
        }
        numberText?.setText(numberDay)
    }

    fun bindDate(date: Calendar){
        assignedDate = date.getTimeInMillis()
        setDayNumber(date[Calendar.DAY_OF_MONTH])
        setDayLetter(date[Calendar.DAY_OF_WEEK])
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so cells do not shift. The selected cell
     * also gets a white background, and the others have theirs cleared.
     */
    fun setIndicatorVisible(selected: Boolean) {
        indicatorBar.setVisibility(if (selected) VISIBLE else View.INVISIBLE)
        background = if (selected) resources.getDrawable(android.R.color.white, null) else null
    }

    fun setSelectorColor(colorId: Int) {
        indicatorBar.background = resources.getDrawable(colorId, null)
    }

    fun getIndicatorBar(): LinearLayout {
        return indicatorBar
    }

    fun getDateAssigned(): Calendar {
        val myCalendar = Calendar.getInstance()
        myCalendar.timeInMillis = assignedDate!!
        return myCalendar
    }

    fun getDateAssignedString(): String {
        val myDate = Date(assignedDate!!)
        return dateFormat.format(myDate)
    }

    fun setListLetters(list: ArrayList<String>) {
        listLetters = list
    }

}
