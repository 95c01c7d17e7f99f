/*
 * Holds a template row view for TemplateAdapter, which does all the binding.
 */
package app.training.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TemplateViewHolder(view: View): RecyclerView.ViewHolder(view)
