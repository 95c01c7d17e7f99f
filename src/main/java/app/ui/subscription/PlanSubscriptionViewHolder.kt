/*
 * Plain holder that only keeps the row view; the adapter looks up its child views on each bind.
 */
package app.ui.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlanSubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view)
