/*
 * Holds a row view with no binding logic of its own.
 */
package app.training.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(view: View): RecyclerView.ViewHolder(view)
