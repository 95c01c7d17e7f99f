/*
 * Draws one calendar day as an inflated cell whose number label changes background and text colour
 * with a DayState. The constructor inflates the layout, then callers set time and call
 * setEventState. Until that call, reservationState is unset, and reading it throws.
 */
package app.calendar.day

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.proyecto.be24fit.R

class DayView(context: Context) : FrameLayout(context) {
    private val tvDay: TextView
    val dayText: TextView get() = tvDay
    /**
     * Stays -1 until a caller assigns it, because nothing in this class sets it.
     */
    var time: Long = -1
    lateinit var reservationState: DayState

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_unit_day, null, false)
        tvDay = view.findViewById(R.id.tv_unit_day)
        addView(view)
    }

    /**
     * The state is stored before styling, so reservationState always matches the drawn background
     * and text colour.
     */
    fun setEventState(state: DayState) {
        reservationState = state
        when (reservationState) {
            DayState.FREE_DAY -> {
                tvDay.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_circle_place_reservation
                )
                tvDay.setTextColor(
                    ContextCompat.getColor(context, R.color.corporate_color)
                )
            }
            DayState.TRAINING_DAY -> {
                tvDay.background =
                    ContextCompat.getDrawable(context, R.drawable.circle_corporate)
                tvDay.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
                )
            }
            DayState.SELECTED_DAY -> {
                tvDay.background = ContextCompat.getDrawable(context, R.drawable.circle_black)
                tvDay.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
                )
            }
        }
    }

}
