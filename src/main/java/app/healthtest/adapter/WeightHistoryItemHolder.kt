package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for one weighing row; binding looks up its child views each time.
 */
internal class WeightHistoryItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
