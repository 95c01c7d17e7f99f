/*
 * Holds one poll question with the views shown for its answers and reports the checked answer.
 */
package app.diary.component

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.polls.Question
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

class PollQuestion(@JvmField val question: Question) {

    @JvmField val answerViews: ArrayList<View> = ArrayList()

    /**
     * Returns the first checked view in answerViews, pairing view index i with
     * question.answers[i], so both lists must keep the same order. Only type 1 carries typed text.
     * Example: second radio checked, type 1 gives that view's text with answers[1].idAnswer. With
     * none checked it returns null.
     */
    fun findCheckedAnswer(): QuestionAndAnswer? {
        for (index in 0 until answerViews.size) {
            if (answerViews[index].findViewById<RadioButton>(R.id.item_poll_radio_button).isChecked) {
                val answer = question.answers[index]
                val customAnswer = when (answer.type) {
                    1 -> answerViews[index].findViewById<EditText>(R.id.item_poll_edit_text).text.toString()
                    else -> ""
                }
                return QuestionAndAnswer(
                    answer = customAnswer,
                    idAnswer = answer.idAnswer,
                    idQuestion = question.idQuestion
                )
            }
        }
        return null
    }
}
