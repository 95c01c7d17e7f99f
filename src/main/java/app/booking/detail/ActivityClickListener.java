/*
 * Click handler that hands its stored Schedule to BookingDetailListener.onBookingRequested; the
 * clicked view is ignored, so each instance serves only the row it was built for.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.BookingDetailListener;

public final class ActivityClickListener implements View.OnClickListener {
    public final BookingDetailListener listener;
    public final Schedule schedule;

    public ActivityClickListener(BookingDetailListener listener, Schedule holder) {
        this.listener = listener;
        this.schedule = holder;
    }

    @Override
    public void onClick(View view) {
        this.listener.onBookingRequested(this.schedule);
    }

}
