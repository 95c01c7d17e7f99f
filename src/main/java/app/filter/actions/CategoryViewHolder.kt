package app.filter.actions

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Plain holder with no bound fields; views are reached through itemView.
 */
class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
