/*
 * Shows a month-and-year header with arrows and a calendar icon, and tracks `currentDate`. Each
 * arrow moves `currentDate` by one month, redraws the header, and then tells the listener through
 * `onPreviousWeek` or `onNextWeek`. The icon, the arrows, the text and the progress spinner all
 * take one tint from a styled attribute. The listener interface also extends `OnDateSetListener`,
 * so implementers must handle `onDateSet` as well.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.ResourceIds
import app.calendar.WeekSelectorDateClickListener
import com.proyecto.be24fit.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class WeekSelector(context: Context,attributeSet: AttributeSet):FrameLayout(context,attributeSet), View.OnClickListener{

    companion object{
        const val DEFAULT_INDEX = 0
    }

    private val dateText : TextView
    private val tintColor : Int
    val progressBar : ProgressBar
    /**
     * Starts at the current time. It is public and mutable, so callers that change it must call
     * `updateDateText` to refresh the header.
     */
    @JvmField var currentDate : Calendar
    @JvmField var listener : WeekSelectorListener? = null

    init {
        currentDate = Calendar.getInstance()
        val typedArray : TypedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.secondaryColorIds)
        // Resolves the color resource at attribute index 0, falling back to black.
        tintColor = ContextCompat.getColor(context,typedArray.getResourceId(DEFAULT_INDEX,android.R.color.black))
        val myView = LayoutInflater.from(context).inflate(R.layout.component_week_selector, null, false)
        val ivLeftArrow = myView.findViewById<ImageView>(R.id.iv_left_arrow)
        ivLeftArrow.setOnClickListener(this)
        ivLeftArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        val ivRightArrow = myView.findViewById<ImageView>(R.id.iv_right_arrow)
        ivRightArrow.setOnClickListener(this)
        ivRightArrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        dateText = myView.findViewById(R.id.tv_selected_date_text)
        dateText.setTextColor(tintColor)
        // Must run after `dateText` is assigned, since it writes the header text for the starting
        // date.
        updateDateText()
        val ivPickDate = myView.findViewById<ImageView>(R.id.iv_calendar)
        ivPickDate.setOnClickListener(WeekSelectorDateClickListener(this))
        ivPickDate.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        progressBar = myView.findViewById(R.id.progressBar_loading)
        progressBar.indeterminateTintList = ColorStateList.valueOf(tintColor)
        addView(myView)
        typedArray.recycle()
    }

    /**
     * Only makes the spinner visible. Nothing in this class hides it again.
     */
    fun showLoading(){
        progressBar?.visibility = View.VISIBLE
    }

    fun updateDateText(){
        if(dateText != null){
            // Month names come from the default locale's `DateFormatSymbols`, indexed by the
            // zero-based `Calendar.MONTH`. `capitalize` then upper-cases the first letter, for
            // locales whose month names are lower case.
            val dateString = String.format("%s | %s", DateFormatSymbols.getInstance().months[currentDate.get(Calendar.MONTH)], currentDate.get(Calendar.YEAR))
            dateText.text = dateString.capitalize(Locale.getDefault())
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_left_arrow->{
                // The header is updated before the listener runs, so a listener that reads
                // `currentDate` sees the already shifted value.
                currentDate.add(Calendar.MONTH,-1)
                updateDateText()
                listener?.onPreviousWeek()
            }
            R.id.iv_right_arrow->{
                currentDate.add(Calendar.MONTH,+1)
                updateDateText()
                listener?.onNextWeek()
            }
        }
    }

    fun setWeekSelectorListener(listener: WeekSelectorListener) {
        this.listener = listener
    }

    interface WeekSelectorListener : DatePickerDialog.OnDateSetListener{
        fun onPreviousWeek()
        fun onNextWeek()
    }


}
