/*
 * Bare holder: the adapter reads the row's views straight from itemView.
 */
package app.centers.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterViewHolder(view: View) : RecyclerView.ViewHolder(view)
