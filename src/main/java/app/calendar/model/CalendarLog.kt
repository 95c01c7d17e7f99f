/*
 * Holds one calendar log entry: its LogType and title, plus an optional session, exercise and two
 * session URLs.
 */
package app.calendar.model

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

data class CalendarLog(
    val type: LogType,
    val title: String,
    val session: Session? = null,
    val exercise: Exercise? = null,
    val urlSession: String? = null,
    val urlSessionBackground: String? = null
)
