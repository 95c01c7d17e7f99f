/*
 * Click handler that passes its stored Schedule to ScheduleActionListener.onBookingRequested, the
 * ScheduleActionListener counterpart of ActivityClickListener; the clicked view is ignored.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.ScheduleActionListener;

public final class ScheduleClickListener implements View.OnClickListener {
    public final ScheduleActionListener listener;
    public final Schedule schedule;

    public ScheduleClickListener(ScheduleActionListener listener, Schedule details) {
        this.listener = listener;
        this.schedule = details;
    }

    @Override
    public void onClick(View view) {
        this.listener.onBookingRequested(this.schedule);
    }

}
