/*
 * A plain ViewHolder that only keeps its view and a selected flag.
 */
package app.filter.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(
    view: View,
    val selected: Boolean = false
) : RecyclerView.ViewHolder(view)
