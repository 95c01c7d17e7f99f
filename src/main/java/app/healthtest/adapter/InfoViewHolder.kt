/*
 * RecyclerView holder that only wraps its item view and adds no fields.
 */
package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view)
