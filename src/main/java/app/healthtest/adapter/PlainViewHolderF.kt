package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Bare holder that only wraps its item view and keeps no state.
 */
internal class PlainViewHolderF(itemView: View) : RecyclerView.ViewHolder(itemView)
