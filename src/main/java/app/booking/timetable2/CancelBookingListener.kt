/*
 * Runs when the cancel-reservation dialog in MyReservationsFragment is dismissed. It stores the
 * row position and closes the sync dialog. If BookingHubClient.instance is CONNECTED, it launches
 * CancelBookingJob in the view model scope; otherwise it posts a failed BookingResult, which the
 * fragment's bookingResultObserver shows as a failure.
 */
package app.booking.timetable2

import androidx.lifecycle.viewModelScope
import app.booking.hub.BookingHubClient
import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import app.timetable.booking.CancelBookingJob
import kotlinx.coroutines.launch

class CancelBookingListener(
    private val fragment: MyReservationsFragment,
    private val position: Int,
    private val schedule: Schedule
) : ResultDialogFragment.Dismissable{
    override fun onDismiss() {
        fragment.selectedPosition = position
        fragment.syncCallback?.dismiss()
        val timetableBookingVM = fragment.viewModel
        // A null hub instance makes this comparison false, so it counts as not connected.
        val isConnected = BookingHubClient.instance?.connectionState.equals("CONNECTED")
        if (isConnected) {
            timetableBookingVM.bookingDone = false
            fragment.viewModel.viewModelScope.launch {
                CancelBookingJob(timetableBookingVM, schedule).execute()
            }
        } else {
            timetableBookingVM.bookingResultLiveData.value = BookingResult(false)
        }
    }
}
