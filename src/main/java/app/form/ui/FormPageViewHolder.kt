/*
 * Plain holder for an inflated form page view, with no extra state.
 */
package app.form.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FormPageViewHolder(view: View) : RecyclerView.ViewHolder(view)
