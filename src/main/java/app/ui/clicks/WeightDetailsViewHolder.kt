/*
 * Bare row holder with no cached views; the adapter finds child views on every bind.
 */
package app.ui.clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WeightDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view)
