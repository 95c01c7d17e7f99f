/*
 * Click handler for a booking row that passes the row's BookingData to the BookingCallback, with
 * null as the second argument of onBookingAction. Both values are fixed at construction, so each
 * bound row needs its own instance.
 */
package app.ui.adapter;

import android.view.View;

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData;

import app.booking.callback.BookingCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BookingDataClickListener implements View.OnClickListener {
    public final BookingCallback listener;
    public final BookingData details;

    @Override
    public final void onClick(View view) {
        BookingCallback bookingCallback = this.listener;
        BookingData bookingData = this.details;
        Intrinsics.checkNotNullParameter(bookingCallback, "$listener");
        Intrinsics.checkNotNullParameter(bookingData, "$details");
        bookingCallback.onBookingAction(bookingData, null);
    }

    public BookingDataClickListener(BookingCallback bookingCallback, BookingData bookingData) {
        this.listener = bookingCallback;
        this.details = bookingData;
    }
}
