package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for the flexibility header row, adding nothing to its view.
 */
internal class FlexibilityHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
