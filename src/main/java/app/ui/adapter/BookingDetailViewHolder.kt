/*
 * Holds a booking row and an inflater from its context, reused to build nested rows.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BookingDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val inflater: LayoutInflater = LayoutInflater.from(view.context)
}
