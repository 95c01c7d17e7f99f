/*
 * Orders single sessions by dateCompleted, in the reverse of DateUtils.compareDates applied to a
 * then b.
 */
package app.training.adapter2

import app.common.livedata.DateUtils
import com.zalnerix.common.entities.api.training.historical.HistoricalSession

class SessionDateComparator : Comparator<HistoricalSession> {
    override fun compare(a: HistoricalSession, b: HistoricalSession): Int {
        return DateUtils.compareDates(b.dateCompleted, a.dateCompleted)
    }
}
