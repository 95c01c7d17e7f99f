/*
 * Row holder for the percent list; it keeps the click listener that PercentAdapter passes as
 * itself.
 */
package app.calendar.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PercentViewHolder(view: View, val listener: PercentClickListener) :
    RecyclerView.ViewHolder(view) {
    interface PercentClickListener {
        fun onPercentClick(percent: Int)
    }
}
