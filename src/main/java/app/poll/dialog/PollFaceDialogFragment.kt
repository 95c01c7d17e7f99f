/*
 * Shows a general experience rating dialog. It sets the header and question texts, the question
 * built with userName, attaches a rating listener to the slider, and wires the close, send and
 * skip buttons to listeners that receive pollResult and this fragment. The header, question and
 * slider are set up before the pollResult check, so they run even when a missing pollResult then
 * dismisses the dialog. Lookups go through findCachedView, whose cache is cleared when the view is
 * destroyed.
 */
package app.poll.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.polls.ResultPollData

class PollFaceDialogFragment : DialogFragment() {

    //region Variables
    var pollResult: ResultPollData? = null

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    @JvmField var selectedIndex: Int = -1
    /**
     * Passed as the format argument of the question string, so it must be assigned before the view
     * is created.
     */
    var userName: String? = null
    //endregion

    companion object {
        const val ZERO_INDEX = 0
    }

    //region Init functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout_poll_face_block, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view) {
            findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_value)
            findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_experience_with_us)

            (findCachedView(R.id.item_question) as TextView).text = getString(R.string.txt_experience_with_us_msg, userName)

            (findCachedView(R.id.slider_points_center) as Slider).addOnChangeListener(PollRatingListener(this@PollFaceDialogFragment))
        }

        // Only the three button listeners depend on pollResult; without it, they are never
        // attached and the dialog closes.
        if (pollResult == null) {
            dismiss()
        } else {
            pollResult?.let {
                view.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(PollCloseListener(it, this@PollFaceDialogFragment))

                (findCachedView(R.id.btn_send_poll) as Button)
                    .setOnClickListener(PollSendListener(it, this@PollFaceDialogFragment))

                (findCachedView(R.id.btn_skip_poll) as AppCompatTextView).setOnClickListener(PollSkipListener(it, this@PollFaceDialogFragment))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache lets findCachedView search the next view hierarchy instead of
        // returning views that were destroyed.
        viewCache.clear()
    }
    //endregion

    //region Utils
    fun findCachedView(@IdRes id: Int): View? {
        // Looks in the cache first, then in the current view, and stores only non-null results; it
        // returns null before the view exists.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
    //endregion
}
