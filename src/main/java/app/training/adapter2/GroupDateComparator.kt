/*
 * Orders session groups by the dateCompleted of each group's first session, ignoring the Long key.
 */
package app.training.adapter2

import app.common.livedata.DateUtils
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

class GroupDateComparator : Comparator<Pair<Long, ArrayList<HistoricalSession>>> {
    override fun compare(
        a: Pair<Long, ArrayList<HistoricalSession>>,
        b: Pair<Long, ArrayList<HistoricalSession>>
    ): Int {
        val dateA = a.second.first().dateCompleted
        val dateB = b.second.first().dateCompleted
        // b's date comes first in the call, so the result is the reverse of comparing a to b.
        return DateUtils.compareDates(dateB, dateA)
    }
}
