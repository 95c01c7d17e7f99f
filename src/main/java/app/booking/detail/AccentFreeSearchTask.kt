/*
 * Timer task that passes the first header entry's query, minus combining marks, to the holder's
 * listener on the Timer's own thread.
 */
package app.booking.detail

import java.text.Normalizer
import java.util.TimerTask

class AccentFreeSearchTask(
    private val holder: SearchHeaderViewHolder,
    private val headerDataList: ArrayList<HeaderAuxData>
) : TimerTask() {
    override fun run() {
        // Strips diacritics from the query before searching
        val searchText = Normalizer.normalize(headerDataList[0].text, Normalizer.Form.NFD)
            .replace("\\p{Mn}+".toRegex(), "")
        holder.listener.onSearchQueryChanged(searchText)
    }
}
