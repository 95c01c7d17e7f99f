/*
 * Plain holder for a category row and its horizontal list.
 */
package app.alrelia.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view)
