/*
 * When the dialog is dismissed, hides the fragment's loading indicator and calls
 * reserveBookedSchedule with false.
 */
package app.booking.timetable2

import app.dialog.listeners.ResultDialogFragment

class HideLoadingListener(
    private val fragment: TimetableBookingFragment
) : ResultDialogFragment.Dismissable {
    override fun onDismiss() {
        fragment.loadingListener?.dismissLoading()
        fragment.viewModel.reserveBookedSchedule(false)
    }
}
