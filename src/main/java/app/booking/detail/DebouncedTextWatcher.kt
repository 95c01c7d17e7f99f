/*
 * Debounces the header search. onTextChanged cancels the pending timer, then afterTextChanged
 * records an accepted query in the first header entry and schedules an AccentFreeSearchTask on a
 * new Timer.
 */
package app.booking.detail

import android.text.Editable
import android.text.TextWatcher
import java.util.Timer

class DebouncedTextWatcher(
    private val holder: SearchHeaderViewHolder,
    private val headerDataList: ArrayList<HeaderAuxData>
) : TextWatcher {
    // Searches one second after the last change, for empty or 3+ character queries
    override fun afterTextChanged(editable: Editable?) {
        // One- or two-character text is neither stored nor searched, so the entry keeps the last
        // accepted query. Clearing the field is accepted and triggers a search.
        if (headerDataList[0].text != editable.toString() && (editable.toString().isEmpty() || editable.toString().length >= 3)) {
            headerDataList[0].text = editable.toString()
            holder.searchTimer = Timer()
            holder.searchTimer?.schedule(AccentFreeSearchTask(holder, headerDataList), 1000)
        }
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        holder.searchTimer?.cancel()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
}
