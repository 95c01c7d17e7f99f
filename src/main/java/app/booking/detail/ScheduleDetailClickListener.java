/*
 * Click handler that sends its stored Schedule to BookingDetailListener.onCancelRequested; nothing
 * on the clicked view is read, so the Schedule fixed at construction is the one reported.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.BookingDetailListener;

public final class ScheduleDetailClickListener implements View.OnClickListener {
    public final BookingDetailListener listener;
    public final Schedule schedule;

    public ScheduleDetailClickListener(BookingDetailListener listener, Schedule details) {
        this.listener = listener;
        this.schedule = details;
    }

    @Override
    public void onClick(View view) {
        listener.onCancelRequested(this.schedule);
    }

}
