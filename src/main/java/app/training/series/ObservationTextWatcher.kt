/*
 * Debounces observation edits for the footer. Each change cancels the pending timer kept on the
 * FooterViewHolder, and afterTextChanged starts a fresh Timer. The timer's task fires only after
 * 2000 ms without further edits, hides the keyboard and reports the text to the presenter. For
 * example, edits at 0 s and 1.5 s produce a single report at 3.5 s.
 */
package app.training.series

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import app.training.listeners.SerieFormListener
import java.util.Timer
import java.util.TimerTask

class ObservationTextWatcher(
    private val holder: FooterViewHolder,
    private val presenter: SerieFormListener
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Cancelling here as well keeps a task from firing while an edit is still in progress.
        holder.debounceTimer?.cancel()
    }

    override fun afterTextChanged(p0: Editable?) {
        holder.debounceTimer?.cancel()
        // A new Timer is made for each edit because a cancelled Timer cannot schedule again.
        holder.debounceTimer = Timer()
        holder.debounceTimer?.schedule(HideKeyboardTask(holder, presenter, p0), DEFAULT_DEBOUNCE_DELAY)
    }

    class HideKeyboardTask(
        private val holder: FooterViewHolder,
        private val presenter: SerieFormListener,
        private val text: Editable?
    ) : TimerTask() {
        /**
         * Runs on the Timer's own thread, once per scheduled task.
         */
        override fun run() {
            val imm = holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
            // text is read only now, so the text reported is the text when the delay ends.
            presenter.onObservationChanged(text?.toString() ?: "")
        }
    }

    companion object {
        const val DEFAULT_DEBOUNCE_DELAY = 2000L
    }
}
