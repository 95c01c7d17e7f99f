/*
 * Feeds a GridView one seat view per reservation place, labelled with its 1-based number and drawn
 * in that place's state; each label click goes to a PlaceSelectClickListener holding this adapter
 * and the position.
 */
package app.booking.detail

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.booking.view.PlaceReservationView
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo

class PlaceGridAdapter(@JvmField val places:ArrayList<PlaceReservationInfo>,
                       @JvmField val listener: PlaceClickListener? = null,
                       @JvmField val selectable: Boolean = true)
    : BaseAdapter() {

    interface PlaceClickListener {
        fun onPlaceClick(position: Int)
    }

    override fun getCount(): Int {
        return places.size
    }

    override fun getItem(position: Int): Any {
        return places[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new view is built on every call and convertView is never reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup)= PlaceReservationView(parent.context).apply {
        this.reservationLabel.setOnClickListener(
            PlaceSelectClickListener(
                this@PlaceGridAdapter,
                position
            )
        )

        // Position 0 is shown as place 1.
        this@apply.placePosition = position + 1
        this@apply.setReservationState(places[position].state)
    }
}
