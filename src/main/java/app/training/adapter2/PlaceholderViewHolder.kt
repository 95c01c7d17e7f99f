/*
 * Row holder with no views or behaviour beyond the base holder.
 */
package app.training.adapter2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: View, context: Context) : RecyclerView.ViewHolder(view) {

}
