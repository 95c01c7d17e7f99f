package app.training.adapter2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Month section header.
 */
internal class SessionMonthViewHolder(
    itemView: View,
    val context: Context
) : RecyclerView.ViewHolder(itemView)
