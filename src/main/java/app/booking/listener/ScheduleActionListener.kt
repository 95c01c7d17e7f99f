/*
 * A narrower callback set that shares four signatures with BookingDetailListener. It has
 * onScheduleRemoved in place of that listener's search, place, cancel, date and progress
 * callbacks.
 */
package app.booking.listener

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

interface ScheduleActionListener {
    fun onScheduleSelected(schedule: Schedule, position: Int)
    fun onBookingRequested(schedule: Schedule)
    fun onPlaceToggled(position: Int, shouldSelect: Boolean, place: Int)
    fun onBookingActionStarted(schedule: Schedule, position: Int, progressBar: ProgressBar)
    fun onScheduleRemoved(schedule: Schedule)
}
