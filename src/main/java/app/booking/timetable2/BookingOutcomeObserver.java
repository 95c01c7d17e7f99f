/*
 * Reacts to each booking result for the timetable screen. It always dismisses the loading dialog
 * first, then takes one of three paths. A successful booking refreshes the booked row in the
 * fragment's adapter and, for booking state 3, also shows a success dialog that offers a calendar
 * entry. A failed booking shows a toast or an error dialog. A result that carries neither a
 * message nor an exception is reported to Crashlytics and Analytics as a SignalR timeout, and a
 * retry dialog is shown.
 */
package app.booking.timetable2;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.booking.BookingResult;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;

import app.booking.hub.BookingException;

import app.booking.detail.TimetableBookingAdapter;

import app.dialog.listeners.LoadingDialog;
import app.dialog.listeners.ResultDialogFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * Observer for the fragment's booking-result LiveData; onChanged runs on each emission and casts
 * the value to BookingResult.
 */
public final class BookingOutcomeObserver implements Observer {
    public final TimetableBookingFragment fragment;

    public BookingOutcomeObserver(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        BookingResult bookingResult = (BookingResult) obj;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        // Loading is dismissed before branching, so every outcome below, including the early
        // returns, leaves no spinner behind.
        LoadingDialog.Listener callback = timetableBookingFragment.loadingListener;
        if (callback != null) {
            callback.dismissLoading();
        }
        if (bookingResult.getResult()) {
            Schedule schedule = bookingResult.getSchedule();
            // Booking state 3 is the only case that shows the congratulations dialog; any other
            // successful schedule just refreshes its row.
            if (schedule != null && schedule.getBookingState() == 3) {
                Schedule schedule2 = bookingResult.getSchedule();
                Intrinsics.checkNotNull(schedule2);
                // The row position is read from the fragment and used for the adapter update after
                // the dialog is shown.
                int i2 = timetableBookingFragment.position;
                ResultData resultData = new ResultData();
                resultData.setTitle(timetableBookingFragment.getString(R.string.txt_congratulations));
                resultData.setSubtitle(timetableBookingFragment.getString(R.string.txt_booking_completed));
                resultData.setType(TypeResultScreen.ADD_BOOKING_CALENDAR);
                resultData.setText1(timetableBookingFragment.getString(R.string.txt_booking_completed_msg));
                resultData.setText2(timetableBookingFragment.getString(R.string.txt_quest_add_to_calendar));
                resultData.setTextButton1(timetableBookingFragment.getString(R.string.txt_not_neccesary));
                resultData.setTextButton2(timetableBookingFragment.getString(R.string.txt_add_to_calendar));
                resultData.setLevel(LevelResultScreen.SUCCESS);
                // The calendar listener gets the booked schedule, so the "add to calendar" button
                // can work with that schedule.
                resultData.setAddBookingCalendarListener(new CalendarEventListener(timetableBookingFragment, schedule2));
                Intrinsics.checkNotNullParameter(resultData, "resultData");
                ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
                resultDialogFragment.setResultData(resultData);
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                resultDialogFragment.show(timetableBookingFragment.getChildFragmentManager(), "");
                TimetableBookingAdapter timetableBookingAdapter = timetableBookingFragment.adapter;
                if (timetableBookingAdapter != null) {
                    timetableBookingAdapter.updateBooking(schedule2, i2);
                    return;
                }
                return;
            }
            // Success without state 3: a schedule is expected here, because checkNotNull throws if
            // the result has none.
            TimetableBookingAdapter timetableBookingAdapter2 = timetableBookingFragment.adapter;
            if (timetableBookingAdapter2 != null) {
                Schedule schedule3 = bookingResult.getSchedule();
                Intrinsics.checkNotNull(schedule3);
                timetableBookingAdapter2.updateBooking(schedule3, timetableBookingFragment.position);
            }
        } else if (bookingResult.getMessage() != null) {
            Context context = timetableBookingFragment.getContext();
            Integer message = bookingResult.getMessage();
            Intrinsics.checkNotNull(message);
            Toast.makeText(context, message.intValue(), Toast.LENGTH_LONG).show();
        } else {
            if (bookingResult.getBookingException() != null) {
                BookingException bookingException = bookingResult.getBookingException();
                Integer num = bookingException == null ? null : bookingException.getCode();
                // Routing by code: 7033 goes to the booking error dialog, and so does any code in
                // 1120..1131 (for example 1125). Any other code, such as 500, shows a toast with
                // the exception's own text. A null code also gets the toast, because the null test
                // enters this branch and the range test then fails.
                if (num == null || num.intValue() != 7033) {
                    // Error codes 1120..1131 get the booking error dialog, the rest a toast
                    IntRange intRange = new IntRange(1120, 1131);
                    if (num != null && intRange.contains(num.intValue())) {
                        timetableBookingFragment.showBookingErrorDialog(bookingResult.getBookingException());
                    } else {
                        Context context2 = timetableBookingFragment.getContext();
                        BookingException bookingException2 = bookingResult.getBookingException();
                        Intrinsics.checkNotNull(bookingException2);
                        Toast.makeText(context2, bookingException2.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    timetableBookingFragment.showBookingErrorDialog(bookingResult.getBookingException());
                }
            } else {
                // No booking exception: report the SignalR timeout and offer a retry
                String idCenter = timetableBookingFragment.getViewModel().getCentersRepository().getSelectedCenterId();
                int idUser = timetableBookingFragment.getViewModel().getLoginRepository().getUserId();
                Intrinsics.checkNotNullParameter(idCenter, "idCenter");
                FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                reporter.setCustomKey("signalr_timeout", Boolean.toString(true));
                FirebaseCrashlytics reporter2 = FirebaseCrashlytics.getInstance();
                reporter2.setCustomKey("idcenter", idCenter);
                FirebaseCrashlytics reporter3 = FirebaseCrashlytics.getInstance();
                reporter3.setCustomKey("iduser", Integer.toString(idUser));
                Context requireContext = timetableBookingFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intrinsics.checkNotNullParameter(requireContext, "context");
                String value = "Evnt_SignalR_TimeOut";
                Intrinsics.checkNotNullParameter(value, "event");
                // Logs the timeout as an Analytics event with no parameters.
                FirebaseAnalytics.getInstance(requireContext).logEvent(value, null);
                ResultData resultData2 = new ResultData();
                resultData2.setTitle(timetableBookingFragment.getString(R.string.txt_ops));
                resultData2.setSubtitle(timetableBookingFragment.getString(R.string.txt_something_didnt_go_well));
                resultData2.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData2.setText1(timetableBookingFragment.getString(R.string.txt_booking_error));
                resultData2.setText2(timetableBookingFragment.getString(R.string.msg_remember_connection_status));
                resultData2.setTextButton1(timetableBookingFragment.getString(R.string.btn_txt_try_again));
                resultData2.setLevel(LevelResultScreen.ERROR);
                // The single button, labelled "try again", is wired to a HideLoadingListener built
                // on the fragment.
                resultData2.setListener1(new HideLoadingListener(timetableBookingFragment));
                Intrinsics.checkNotNullParameter(resultData2, "resultData");
                ResultDialogFragment resultDialogFragment2 = new ResultDialogFragment();
                resultDialogFragment2.setResultData(resultData2);
                resultDialogFragment2.show(timetableBookingFragment.getChildFragmentManager(), "");
            }
        }
    }
}
