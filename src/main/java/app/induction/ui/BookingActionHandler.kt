/*
 * Handles a booking action from the detail screen. When the fragment's navigation argument marks a
 * cancellation, it asks for confirmation in a two-button warning dialog; otherwise it books at
 * once. Both paths hide the booking list, show the loading bar and pass the request to the
 * fragment's detailViewModel.
 */
package app.induction.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import app.booking.callback.BookingCallback
import app.dialog.listeners.ResultDialogFragment

class BookingActionHandler(private val fragment: InductionBookingDetailFragment) :
    BookingCallback {
    override fun onBookingAction(data: BookingData, position: Int?) {
        // The branch depends on the fragment's navArgs rather than on data, and position is never
        // read.
        if (fragment.navArgs.bookingAction.type == BookingActionType.CANCEL_APPOINTMENT) {
            val resultData = ResultData(title = fragment.getString(R.string.txt_warning),
                subtitle = fragment.getString(R.string.txt_question_cancel_appointment),
                text1 = fragment.getString(R.string.txt_cancel_appointment_explanation),
                type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
                level = LevelResultScreen.WARNING,
                textButton1 = fragment.getString(R.string.btn_txt_yes),
                textButton2 = fragment.getString(R.string.btn_txt_no),
                listener1 = BookingActionDialogListener(fragment, data))

            // Nothing is cancelled until the dialog calls the listener passed as listener1. No
            // listener is passed for the second button.
            ResultDialogFragment.newInstance(resultData).show(fragment.childFragmentManager, "")
        } else {
            requestBookAppointment(data)
        }
    }

    /**
     * Holds the fragment and the booking so that the cancel request can be built when the dialog
     * fires. The view lookups need the fragment's view to still exist, because requireView throws
     * otherwise.
     */
    private class BookingActionDialogListener(val fragment: InductionBookingDetailFragment,
        val data: BookingData) : ResultDialogFragment.Dismissable {
        override fun onDismiss() {
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).visibility =
                View.GONE
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar_loading).visibility =
                View.VISIBLE

            val idStaffAssignTask =
                fragment.navArgs.bookingAction.idStaffAssignTask

            // When a staff assignment id is present, cancellation goes by task id and that id;
            // otherwise it goes by the booking data and task id. A missing idTask is sent as 0, so
            // idTask null with idStaffAssignTask 7 sends (0, 7).
            if (idStaffAssignTask != null) {
                fragment.detailViewModel.requestCancelAppointmentByIdStaffAssignTask((fragment.navArgs.bookingAction.idTask
                    ?: 0),
                    fragment.navArgs.bookingAction.idStaffAssignTask ?: 0)
            } else {
                fragment.detailViewModel.requestCancelAppointment(data,
                    (fragment.navArgs.bookingAction.idTask ?: 0))
            }
        }
    }

    /**
     * Books directly, passing the whole BookingAction from navArgs instead of only its ids.
     */
    private fun requestBookAppointment(data: BookingData) {
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).visibility =
            View.GONE
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar_loading).visibility =
            View.VISIBLE

        fragment.detailViewModel.requestBookAppointment(data, fragment.navArgs.bookingAction)
    }

}
