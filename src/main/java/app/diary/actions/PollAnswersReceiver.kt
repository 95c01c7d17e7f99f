/*
 * Updates a PollAdapter's answers and send state from poll broadcasts, each carrying one
 * question's answer. After each update it tells the current footer whether sending is allowed.
 */
package app.diary.actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

class PollAnswersReceiver(private val adapter: PollAdapter) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and other actions are ignored.
        if (intent == null) return
        with(adapter) {
            if (intent.action == "com.Zaltalin.TgApp.CHECK_POLL") {
                val questionAndAnswer =
                    intent.getParcelableExtra<QuestionAndAnswer>("POLL_ANSWERS")
                if (questionAndAnswer != null) {
                    // A new answer for the same question id replaces the earlier one. Example:
                    // with 3 questions and answers for 2, canSend stays false until the third
                    // arrives; answers for ids outside the poll never count.
                    answersById[questionAndAnswer.idQuestion] = questionAndAnswer
                    // The poll can be sent only once every question has an answer
                    var flag = true
                    pollData.pollDataItem.questions.forEach {
                        if (answersById[it.idQuestion] == null) {
                            flag = false
                        }
                    }
                    canSend.set(flag)
                    footerHolderListener?.onLoadingChanged(canSend.get())
                } else {
                    canSend.set(false)
                    footerHolderListener?.onLoadingChanged(canSend.get())
                }
            }
        }
    }
}
