/*
 * When the result dialog is dismissed, this asks the fragment's view model to cancel the booked
 * task, using the ids from the fragment's navigation arguments.
 */
package zenvitro.ui

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment

class CancelExternalActivityListener(
    private val fragment: ExternalActivityFragment,
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        // Missing ids are sent as -1
        fragment.viewModel.cancelExternalActivity(
            idTask = fragment.navArgs.bookingAction.idTask ?: -1,
            idStaffAssignTask = fragment.navArgs.bookingAction.idStaffAssignTask ?: -1,
        )
    }
}
