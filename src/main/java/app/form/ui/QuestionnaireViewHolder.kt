/*
 * Plain ViewHolder for an inflated questionnaire row, with no extra fields.
 */
package app.form.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuestionnaireViewHolder(view: View) : RecyclerView.ViewHolder(view)
