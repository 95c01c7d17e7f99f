/*
 * Click handler that sends its stored Schedule to ScheduleActionListener.onScheduleRemoved; the
 * clicked view is ignored, so each instance must be built for the row whose schedule it reports.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.ScheduleActionListener;

public final class ScheduleInfoClickListener implements View.OnClickListener {
    public final ScheduleActionListener listener;
    public final Schedule schedule;

    public ScheduleInfoClickListener(ScheduleActionListener listener, Schedule details) {
        this.listener = listener;
        this.schedule = details;
    }

    @Override
    public void onClick(View v) {
        listener.onScheduleRemoved(this.schedule);
    }

}
