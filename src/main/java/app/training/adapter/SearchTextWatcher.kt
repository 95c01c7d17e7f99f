/*
 * Debounces typing in the header search field. Each edit cancels the pending timer and starts a
 * new 1.5 s one. When that timer fires, the task hides the keyboard, strips accent marks from the
 * query and sends it to the delegate with the header's currently selected objective.
 */
package app.training.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import java.text.Normalizer
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

class SearchTextWatcher(
    private val holder: ObsaLinHeaderHolder
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancelling here as well means a burst of keystrokes never lets an earlier timer fire.
        holder.searchTimer?.cancel()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Debounce: the search runs 1.5 s after the last edit
        holder.searchTimer?.cancel()
        holder.searchTimer = Timer()
        holder.searchTimer?.schedule(
            SearchDebounceTask(holder), 1500
        )
    }

    /**
     * run executes on the Timer's own background thread, not the main thread, so
     * onObjectiveFiltered is called from that thread.
     */
    class SearchDebounceTask(
        private val holder: ObsaLinHeaderHolder
    ) : TimerTask() {
        override fun run() {
            val context = holder.itemView.context
            val imm: InputMethodManager =
                context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            imm.hideSoftInputFromWindow(
                holder.itemView.windowToken, 0
            )
            // NFD splits an accented letter into a base letter plus a combining mark. The \p{Mn}+
            // pattern then removes the marks, so "Límite" becomes "Limite".
            val query: String = holder.searchField.text.toString()
            // Strip diacritics so the search ignores accents
            val normalized: String = Normalizer.normalize(
                query, Normalizer.Form.NFD
            )
            val pattern: Pattern = Pattern.compile("\\p{Mn}+")
            holder.delegate.onObjectiveFiltered(
                holder.selectedObjectiveId,
                pattern.matcher(normalized).replaceAll("")
            )
        }
    }
}
