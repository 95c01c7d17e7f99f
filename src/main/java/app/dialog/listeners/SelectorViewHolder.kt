package app.dialog.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [position] holds the adapter's item count. */
class SelectorViewHolder(view: View, @JvmField val position: Int) :  RecyclerView.ViewHolder(view){
}
