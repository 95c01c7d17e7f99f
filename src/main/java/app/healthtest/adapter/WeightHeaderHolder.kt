package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for the weight list's header row at position 0, with no state.
 */
internal class WeightHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
