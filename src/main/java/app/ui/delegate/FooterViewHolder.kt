/*
 * Wraps the inflated footer row that holds the show-more button.
 */
package app.ui.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
