/*
 * Plain holder for one question row; ParQQuestionsAdapter binds its views directly.
 */
package app.healthtest.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ParQQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view)
