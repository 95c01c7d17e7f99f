/*
 * onSearchQueryChanged arrives from the search Timer's thread, onDateSelectionUpdated from
 * DatePickerCallback, and onProgressVisibilityChanged from the header's favourites switch.
 */
package app.booking.listener

import android.widget.ProgressBar
import com.zalnerix.common.entities.api.booking.Schedule

interface BookingDetailListener {
    fun onSearchQueryChanged(query: String)
    fun onScheduleSelected(schedule: Schedule, position: Int)
    fun onPlaceSelected(schedule: Schedule, position: Int, place: Int?)
    fun onBookingRequested(schedule: Schedule)
    fun onPlaceToggled(position: Int, shouldSelect: Boolean, place: Int)
    fun onBookingActionStarted(schedule: Schedule, position: Int, progressBar: ProgressBar)
    fun onCancelRequested(schedule: Schedule)
    /**
     * date is null on confirm and dismiss, and isSelectionCompleted is true only on confirm.
     */
    fun onDateSelectionUpdated(date: String?, isSelectionCompleted: Boolean)
    fun onProgressVisibilityChanged(isVisible: Boolean)
}
