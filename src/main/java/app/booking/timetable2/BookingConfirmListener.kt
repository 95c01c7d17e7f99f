/*
 * Runs when the booking confirmation dialog is dismissed. It records the row position on
 * TimetableBookingFragment and hides the loading indicator. If the booking hub reports CONNECTED,
 * it launches CancelBookingCoroutine for the schedule; otherwise it posts a failed BookingResult.
 */
package app.booking.timetable2

import app.dialog.listeners.ResultDialogFragment
import app.timetable.booking.CancelBookingCoroutine
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class BookingConfirmListener(
    private val fragment: TimetableBookingFragment,
    private val position: Int, private val schedule: Schedule
) : ResultDialogFragment.Dismissable{
    override fun onDismiss() {
        fragment.position = position
        fragment.loadingListener?.dismissLoading()
        // A null bookingHubClient makes this comparison false, so a missing client takes the
        // failure branch.
        val isConnected = fragment.viewModel.bookingHubClient?.connectionState.equals("CONNECTED")
        if (isConnected) {
            // These view model fields are set before launching, so they are already in place when
            // the coroutine runs.
            fragment.viewModel.bookingScheduleId = schedule.id
            fragment.viewModel.connectionStopped = false
            fragment.viewModel.viewModelScope.launch {
                CancelBookingCoroutine(fragment.viewModel, schedule).invokeSuspend()
            }
        } else {
            fragment.viewModel.bookingResultLiveData.value =
                BookingResult(false, R.string.txt_not_process_booking_now)
        }
    }
}
