/*
 * Bare holder whose item view the adapter fills directly through itemView.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view)
