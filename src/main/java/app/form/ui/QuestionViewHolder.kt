/*
 * Holds a question row's view plus the completed and editable values it was built with.
 */
package app.form.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuestionViewHolder(
    view: View,
    val completed: Boolean,
    val editable: Int
) : RecyclerView.ViewHolder(view)
