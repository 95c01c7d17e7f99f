package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder that carries the distance unit flag and label for the bind step.
 */
internal class UnitHeaderHolder(val metric: Boolean, val unit: String, itemView: View) : RecyclerView.ViewHolder(itemView)
