/*
 * Plain holder for a center row; the adapter reads its views directly.
 */
package app.center.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterViewHolder(view: View) : RecyclerView.ViewHolder(view)
