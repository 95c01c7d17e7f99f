/*
 * Shows a poll as a header row, one row per question, and a footer row. Answers reported through
 * pollAnswersReceiver collect in answersById and decide canSend. The footer reads canSend when
 * bound and through footerHolderListener while shown. Header and footer hand their button clicks
 * to the poll action listener.
 */
package app.diary.actions

import android.content.BroadcastReceiver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diary.component.PollQuestion
import diary.listeners.LoadingListener
import diary.listeners.PollActionListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.polls.ResultPollData
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class PollAdapter(
    val pollData: ResultPollData,
    private val customPollActionListener: PollActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts false, so the send button is disabled until every question is answered.
     */
    val canSend: AtomicBoolean = AtomicBoolean(false)
    var footerHolderListener: LoadingListener? = null
    val answersById = HashMap<Int, QuestionAndAnswer>()
    val pollAnswersReceiver: BroadcastReceiver = PollAnswersReceiver(this)

    /**
     * Example: with 3 questions there are 5 rows: the header at 0, questions at 1 to 3 and the
     * footer at 4. With no questions, only the header and footer remain.
     */
    override fun getItemCount(): Int = pollData.pollDataItem.questions.size + 2

    // Header first, footer last, one question per row in between
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 2
            pollData.pollDataItem.questions.size + 1 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PollFooterViewHolder) {
            holder.bind(customPollActionListener, canSend.get())
        } else if (holder is PollHeaderViewHolder) {
            holder.bind(pollData, customPollActionListener)
        } else {
            holder as QuestionViewHolder
            // Position 1 maps to the first question because the header takes position 0. Each bind
            // wraps the question in a new PollQuestion.
            val question = pollData.pollDataItem.questions[position - 1]
            val pollQuestion = PollQuestion(question)
            holder.bind(pollQuestion)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_custom_poll, parent, false)
                val footerViewHolder = PollFooterViewHolder(view)
                // The most recently created footer is the one the receiver notifies.
                this.footerHolderListener = footerViewHolder
                footerViewHolder
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.header_custom_poll, parent, false)
                PollHeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.component_form_dinamyc, parent, false)
                QuestionViewHolder(view)
            }
        }
}
