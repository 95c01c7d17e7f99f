package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain holder for a FitQuestAdapter row; the adapter finds every child view at bind time.
 */
internal class FitQuestItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
