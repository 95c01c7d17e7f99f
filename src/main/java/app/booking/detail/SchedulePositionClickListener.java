/*
 * Click handler that reports a Schedule and its row position to
 * ScheduleActionListener.onScheduleSelected.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.ScheduleActionListener;

public final class SchedulePositionClickListener implements View.OnClickListener {
    public final ScheduleActionListener listener;
    public final Schedule details;
    /**
     * Captured at construction and not re-read on click, so the listener has to be rebuilt when
     * its row moves.
     */
    public final int position;

    public SchedulePositionClickListener(
            ScheduleActionListener listener,
            Schedule schedule,
            int position
    ) {
        this.listener = listener;
        this.details = schedule;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onScheduleSelected(this.details, this.position);
    }

}
