/*
 * Handles the outcome of a booking action on the reservations screen. On success it reloads the
 * reservations list. On failure it shows a toast with the exception message, or with a fixed
 * string resource when there is none. In both cases it then dismisses the sync loading callback.
 */
package app.booking.timetable2;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.booking.hub.BookingException;
import app.dialog.listeners.LoadingDialog;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.booking.BookingResult;

import kotlin.jvm.internal.Intrinsics;

public final class BookingResultObserver implements Observer {
    public final MyReservationsFragment fragment;

    public BookingResultObserver(MyReservationsFragment myReservationsFragment) {
        this.fragment = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        MyReservationsFragment myReservationsFragment = this.fragment;
        BookingResult bookingResult = (BookingResult) obj;
        int i = MyReservationsFragment.NO_POSITION;
        Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
        if (bookingResult.getResult()) {
            // A full reload is what refreshes the list after a successful booking change.
            myReservationsFragment.loadReservations();
        } else {
            BookingException bookingException = bookingResult.getBookingException();
            if (bookingException == null) {
                str = null;
            } else {
                str = bookingException.getMsg();
            }
            // The fallback covers both a missing exception and an exception whose message is null.
            if (str == null) {
                str = myReservationsFragment.getString(R.string.txt_not_process_booking_now);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.txt_not_process_booking_now)");
            }
            Toast.makeText(myReservationsFragment.getContext(), str, Toast.LENGTH_LONG).show();
        }
        // Runs after either branch, so the loading indicator closes on success and on failure.
        LoadingDialog.Listener callback = myReservationsFragment.syncCallback;
        if (callback != null) {
            callback.dismissLoading();
        }
    }
}
