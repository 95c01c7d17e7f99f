/*
 * Wraps the inflated header row with back and mark-all-as-read controls.
 */
package app.ui.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
