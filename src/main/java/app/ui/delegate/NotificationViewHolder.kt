/*
 * Wraps an inflated row showing one notification's message and read state.
 */
package app.ui.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view)
