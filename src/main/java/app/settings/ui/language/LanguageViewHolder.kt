/*
 * Plain view holder; the adapter finds child views through itemView.
 */
package app.settings.ui.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view)
