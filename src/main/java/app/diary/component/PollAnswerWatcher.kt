/*
 * Watches an answer's text field and, after each edit, broadcasts the answer currently checked in
 * questionView. A null Editable or no checked answer sends nothing. Only afterTextChanged acts;
 * the other two callbacks are empty.
 */
package app.diary.component

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

internal class PollAnswerWatcher(
    private val questionView: PollQuestion,
    private val context: Context
) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        editable?.also {
            // broadcast the currently checked answer together with the typed text
            questionView.findCheckedAnswer()?.also {
                val intentReceiver =
                    Intent("com.Zaltalin.TgApp.CHECK_POLL")
                // Receivers read the QuestionAndAnswer under the key POLL_ANSWERS.
                intentReceiver.putExtra("POLL_ANSWERS", it)
                context.sendBroadcast(intentReceiver)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

}
