/*
 * Finds the add-element text and floating button once, when the row is created, so binding code
 * can reach them without searching the views again. It also keeps the showAddButton flag it was
 * given.
 */
package app.calendar.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.be24fit.R

class AddElementViewHolder(
    view: View,
    val showAddButton: Boolean
) : RecyclerView.ViewHolder(view) {

    val addText: TextView = view.findViewById(R.id.tv_add_new_element)
    val addButton: FloatingActionButton = view.findViewById(R.id.btn_add_new_element)
}
