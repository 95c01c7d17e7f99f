/*
 * The dialog lives from onViewCreated to onDestroyView around one PollAdapter. The adapter gets
 * pollData and this fragment as its action listener, and its receiver is registered for CHECK_POLL
 * while the view exists. A row's send, close or skip comes back as onPollAction, which calls the
 * matching callback in pollData and dismisses the dialog. onDestroyView unregisters the receiver,
 * so registering and unregistering always go in pairs.
 */
package diary.listeners

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.actions.PollAdapter
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.ResultPollData

/**
 * A poll of the centre's own questions (type 0): a header with close, one row per question and a
 * footer with send and skip. The answers reach the adapter as CHECK_POLL broadcasts from the
 * question rows. The caller sets pollData before showing; without it the dialog closes.
 */
class CustomPollDialogFragment : DialogFragment(), PollActionListener {

    /**
     * Must be set before show; it is not written to any bundle, so a dialog recreated by the
     * system has none and closes itself.
     */
    @JvmField
    var pollData: ResultPollData? = null

    /**
     * Non-null only between onViewCreated and onDestroyView; it marks whether a receiver is
     * registered, and onPollAction reads its answers from it.
     */
    private var pollAdapter: PollAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame around the dialog, and it takes the app theme.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_custom_poll, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = pollData
        // Dismissing here leaves pollAdapter null, so no receiver is registered and onDestroyView
        // unregisters nothing.
        if (data == null) {
            dismiss()
            return
        }
        val adapter = PollAdapter(data, this)
        pollAdapter = adapter
        // The action must equal the one the question rows broadcast, or no answers arrive.
        val filter = IntentFilter("com.Zaltalin.TgApp.CHECK_POLL")
        // From API 33 the export flag can be given; with NOT_EXPORTED, broadcasts from other apps
        // don't reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(adapter.pollAnswersReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(adapter.pollAnswersReceiver, filter)
        }
        view.findViewById<RecyclerView>(R.id.rv_custom_poll).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    /** Each action hands the poll to its callback and closes the dialog. */
    override fun onPollAction(action: PollAction) {
        // Without pollData the action is ignored and the dialog stays open.
        val data = pollData ?: return
        val idPoll = data.pollDataItem.idPoll
        when (action) {
            // The answers are copied out of the adapter's map values into a new list, and a
            // missing adapter sends an empty list; with a null send callback nothing is sent.
            PollAction.SEND_POLL -> data.onClickSendCustomPoll?.onSendCustomPoll(
                ParamsAnswerPoll(idPoll, ArrayList(pollAdapter?.answersById?.values ?: emptyList()))
            )
            PollAction.CLOSE -> data.onClickClose.onClick(idPoll)
            PollAction.SKIP_POLLS -> data.onClickSkipPoll.onClickSkipPoll(idPoll)
        }
        // Every action closes the dialog, including a send whose callback was null.
        dismiss()
    }

    override fun onDestroyView() {
        // Only an adapter made in onViewCreated had its receiver registered, and clearing it stops
        // a second unregister, which would throw.
        pollAdapter?.let { requireContext().unregisterReceiver(it.pollAnswersReceiver) }
        pollAdapter = null
        super.onDestroyView()
    }
}
