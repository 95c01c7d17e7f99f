/*
 * Holder for the account list header row, which binds no data.
 */
package app.center.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
