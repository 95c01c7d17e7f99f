/*
 * Shows ParQ questions from one mixed list. The element at index 0 is cast to HeaderTestData and
 * drawn as the header card. Every later element is cast to ParQ11Question and drawn as a numbered
 * question with its yes or no answer. Because the list itself holds the header, list indexes line
 * up with adapter positions.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.healthtest.header.HeaderTestData
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.ParQ11Question
import kotlinx.android.synthetic.main.content_basic_health_test.view.*
import kotlinx.android.synthetic.main.item_parq_question.view.*

internal class ParQQuestionsAdapter(
    private val questions: ArrayList<Any?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    // Position 0 is the header type and all later positions are questions, matching the order the
    // list must follow.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PlainViewHolderE(
                inflater.inflate(
                    R.layout.content_basic_health_test,
                    parent,
                    false
                )
            )
        } else {
            ParQQuestionViewHolder(
                inflater.inflate(R.layout.item_parq_question, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlainViewHolderE) {
            // If index 0 holds any other element type, this cast throws.
            val headerData = questions[position] as HeaderTestData
            val view: View = holder.itemView
            view.tv_title_health_test.text = headerData.title
            view.header_assistant.setOnClickLeftListener(
                DataPrimaryActionListenerFour(
                    headerData
                )
            )
            view.header_assistant.setOnClickRightListener(
                DataSecondaryActionListenerFour(
                    headerData
                )
            )
            if (headerData.isEmpty) {
                view.tv_not_data_test.visibility = View.VISIBLE
            }
        } else {
            val castedHolder = holder as ParQQuestionViewHolder
            val question = questions[position] as ParQ11Question
            // The position doubles as the question number because the header sits at 0, so
            // position 1 is labelled question 1.
            castedHolder.itemView.tv_parq_question_number.text = castedHolder.itemView.context.getString(R.string.txt_parq_question_number_label, position)
            castedHolder.itemView.tv_parq_question.text = question.question
            // The boolean answer picks the localized yes or no text, which is then inserted into
            // the answer label.
            castedHolder.itemView.tv_parq_answer.text =
                castedHolder.itemView.context.getString(
                    R.string.txt_parq_answer_label,
                    if (question.answer) castedHolder.itemView.context.getString(R.string.btn_txt_yes) else
                        castedHolder.itemView.context.getString(R.string.btn_txt_no)
                )
        }
    }

    // There is no +1 because the header is already an element of the list; a list holding only the
    // header shows just the header card.
    override fun getItemCount(): Int = questions.size
}
