/*
 * Footer row of a poll with skip and send buttons; the send button's enabled state follows the
 * adapter's canSend.
 */
package app.diary.actions

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import diary.listeners.LoadingListener
import diary.listeners.PollActionListener
import com.proyecto.be24fit.R

class PollFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LoadingListener {

    /**
     * Listeners are set again on every bind, replacing the previous ones, and isEnabled is canSend
     * at bind time.
     */
    fun bind(customPollAction: PollActionListener, isEnabled: Boolean) {
        itemView.findViewById<View>(R.id.btn_skip_poll).setOnClickListener(SkipPollsClickListener(customPollAction))
        val button = itemView.findViewById<Button>(R.id.btn_send_poll)
        button.isEnabled = isEnabled
        button.setOnClickListener(ApprovePollClickListener(customPollAction))
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        itemView.findViewById<Button>(R.id.btn_send_poll).isEnabled = isLoading
    }
}
