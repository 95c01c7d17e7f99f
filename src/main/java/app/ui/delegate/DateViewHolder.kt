/*
 * Wraps an inflated date-separator row for the notification history list.
 */
package app.ui.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DateViewHolder(view: View) : RecyclerView.ViewHolder(view)
