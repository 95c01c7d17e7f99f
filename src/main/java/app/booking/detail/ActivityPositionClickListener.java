/*
 * Click handler that reports a Schedule together with its row position to
 * BookingDetailListener.onScheduleSelected.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.BookingDetailListener;

public final class ActivityPositionClickListener implements View.OnClickListener {
    public final BookingDetailListener listener;
    public final Schedule details;
    /**
     * Fixed when the listener is built, so the reported value is the row position at bind time and
     * is not re-read on click.
     */
    public final int position;

    public ActivityPositionClickListener(BookingDetailListener listener, Schedule details, int position) {
        this.listener = listener;
        this.details = details;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onScheduleSelected(this.details, this.position);
    }

}
