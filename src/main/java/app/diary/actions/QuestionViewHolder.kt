/*
 * Builds a poll question's answer list at bind time. The title shows the question text, and each
 * answer gets an inflated row with a radio button and a text input, wired to
 * PollAnswerClickListener and PollAnswerWatcher. Each row is also added to the question's
 * answerViews.
 */
package app.diary.actions

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.diary.component.PollAnswerClickListener
import app.diary.component.PollAnswerWatcher
import app.diary.component.PollQuestion
import com.proyecto.be24fit.R

class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(pollQuestion: PollQuestion) {
        val context = itemView.context
        val view = itemView
        val inflater = LayoutInflater.from(view.context)
        val layout = view.findViewById<LinearLayout>(R.id.layout_dynamic_form)
        // Clearing first keeps a recycled holder from stacking the previous question's rows under
        // the new ones.
        layout.removeAllViews()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            view.context.resources.getDimension(R.dimen.splace_components).toInt()
        )
        view.findViewById<TextView>(R.id.item_form_title).text = pollQuestion.question.question
        val size = pollQuestion.question.answers.size
        // One radio button per answer, separated by a divider
        for (index in 0 until size) {
            // Inflated with no parent, so the row's root layout params are not applied; separators
            // get their params explicitly.
            val answerView = inflater.inflate(R.layout.item_poll_radio_button, null, false)
            // Only answers of type 1 reveal the text input, but the edit text still gets a watcher
            // for every answer.
            if (pollQuestion.question.answers[index].type == 1) {
                answerView.findViewById<View>(R.id.item_text_input_layout).visibility = View.VISIBLE
            }
            val editText = answerView.findViewById<EditText>(R.id.item_poll_edit_text)
            editText.addTextChangedListener(PollAnswerWatcher(pollQuestion, context))
            val radioButton = answerView.findViewById<RadioButton>(R.id.item_poll_radio_button)
            radioButton.text = pollQuestion.question.answers[index].answer
            radioButton.setOnClickListener(PollAnswerClickListener(pollQuestion, index, editText, context))
            radioButton.setOnCheckedChangeListener(null)
            // Each separator goes before its answer, so the first answer also has one above it.
            layout.addView(inflater.inflate(R.layout.item_separator, null, false), params)
            pollQuestion.answerViews.add(answerView)
            layout.addView(answerView)
        }
    }
}
