/*
 * Reacts to the Boolean outcome of submitting a booking action on the booking detail screen. For a
 * booking, success and failure each open a ResultDialogFragment with a double-text layout. The
 * success dialog's first button and close action both run InductionBookingDetailBackListener,
 * while the failure dialog sets no listener. For every other action type, success and failure
 * alike just press back on the hosting activity.
 */
package app.induction.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType;
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment;

import app.dialog.listeners.ResultDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BookingResultObserver implements Observer {
    public final InductionBookingDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        InductionBookingDetailFragment fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = InductionBookingDetailFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission throws here, so only true or false may be posted.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            if (fragment.getNavArgs().getBookingAction().getType() == BookingActionType.BOOK_APPOINTMENT) {
                ResultData data = new ResultData();
                data.setTitle(fragment.getString(R.string.txt_congratulations));
                data.setSubtitle(fragment.getString(R.string.txt_booking_completed));
                data.setText1(fragment.getString(R.string.txt_booking_completed_msg));
                data.setText2(fragment.getString(R.string.txt_booking_add_diary));
                data.setType(TypeResultScreen.DOUBLE_TEXT);
                data.setLevel(LevelResultScreen.SUCCESS);
                // One listener instance serves both the first button and the close action, so
                // either way of leaving the dialog takes the same path.
                InductionBookingDetailBackListener listener = new InductionBookingDetailBackListener(fragment);
                data.setListener1(listener);
                data.setCloseAction(listener);
                Intrinsics.checkNotNullParameter(data, "resultData");
                ResultDialogFragment dialog = new ResultDialogFragment();
                dialog.setResultData(data);
                // Showing it through the child fragment manager ties the dialog to this fragment
                // rather than to the activity.
                dialog.show(fragment.getChildFragmentManager(), "");
            } else {
                // Outside booking, success needs no dialog and simply leaves the screen.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        } else if (fragment.getNavArgs().getBookingAction().getType() == BookingActionType.BOOK_APPOINTMENT) {
            ResultData data = new ResultData();
            data.setTitle(fragment.getString(R.string.txt_ops));
            data.setSubtitle(fragment.getString(R.string.txt_something_didnt_go_well));
            data.setText1(fragment.getString(R.string.txt_cant_reservation));
            data.setText2(fragment.getString(R.string.txt_cant_reservation_message));
            data.setType(TypeResultScreen.DOUBLE_TEXT);
            // Unlike the success dialog, neither listener1 nor a close action is set here.
            data.setLevel(LevelResultScreen.ERROR);
            Intrinsics.checkNotNullParameter(data, "resultData");
            ResultDialogFragment dialog = new ResultDialogFragment();
            dialog.setResultData(data);
            dialog.show(fragment.getChildFragmentManager(), "");
        } else {
            // A failed cancellation also leaves the screen, and this observer shows no message for
            // it.
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    public BookingResultObserver(InductionBookingDetailFragment fragment) {
        this.fragment = fragment;
    }
}
