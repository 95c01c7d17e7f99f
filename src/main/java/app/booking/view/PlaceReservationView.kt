/*
 * A FrameLayout that shows one numbered place by inflating a layout and styling its label through
 * the view's enabled and selected flags. The constructor adds the inflated view as its only child
 * and shows the current position. Later calls to placePosition or setReservationState update only
 * the label.
 */
package app.booking.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState

class PlaceReservationView : FrameLayout {

    /**
     * Inflated with no parent, so it has no layout until the constructor attaches it with addView.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.item_unit_place, null, false)
    val reservationLabel: TextView = view.findViewById(R.id.tv_unit_place_reservation)

    /**
     * Starts at -1, which the label shows until a position is assigned; each assignment rewrites
     * the label text.
     */
    var placePosition: Int = -1
        set(value) {
            field = value
            reservationLabel.text = "$value"
        }

    private var reservationState: PlaceReservationState? = null

    /**
     * FREE_PLACE is enabled and unselected, OCCUPIED_PLACE is disabled, and YOUR_PLACE is enabled
     * and selected. The selector drawables depend on these two flags.
     */
    fun setReservationState(state: PlaceReservationState) {
        reservationState = state
        when (state) {
            PlaceReservationState.FREE_PLACE -> {
                reservationLabel.isEnabled = true
                reservationLabel.isSelected = false
            }
            PlaceReservationState.OCCUPIED_PLACE -> {
                reservationLabel.isSelected = false
                reservationLabel.isEnabled = false
            }
            PlaceReservationState.YOUR_PLACE -> {
                reservationLabel.isEnabled = true
                reservationLabel.isSelected = true
            }
        }
    }

    /**
     * The property initializers above run after super(context), so the inflater already has this
     * view's context when view is created.
     */
    constructor(context: Context) : super(context) {
        reservationLabel.text = "$placePosition"
        addView(view)
    }
}
