/*
 * Header row of a poll with a fixed localized title and subtitle, and a close icon whose click
 * goes to the poll action listener.
 */
package app.diary.actions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import diary.listeners.PollActionListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.polls.ResultPollData

class PollHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(pollData: ResultPollData, customPollAction: PollActionListener) {
        // Each bind replaces the close listener, so the icon always reports to the most recently
        // passed action listener.
        itemView.findViewById<View>(R.id.iv_close).setOnClickListener(ClosePollClickListener(customPollAction))
        itemView.findViewById<TextView>(R.id.header_title_double_text).text =
            itemView.context.getString(R.string.txt_poll)
        itemView.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            itemView.context.getString(R.string.txt_would_like_to_know)
    }
}
