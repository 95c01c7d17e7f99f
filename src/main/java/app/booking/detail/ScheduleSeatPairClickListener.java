/*
 * Click handler that reports a schedule, its row position and a column to
 * BookingDetailListener.onPlaceSelected.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.BookingDetailListener;

public final class ScheduleSeatPairClickListener implements View.OnClickListener {
    public final BookingDetailListener listener;
    public final Schedule details;
    public final int position;
    /**
     * Passed as the third argument, where ScheduleSeatClickListener passes null, so that parameter
     * is a reference type and this int is boxed to fill it.
     */
    public final int column;

    public ScheduleSeatPairClickListener(
            BookingDetailListener listener,
            Schedule schedule,
            int position,
            int column
    ) {
        this.listener = listener;
        this.details = schedule;
        this.position = position;
        this.column = column;
    }

    @Override
    public void onClick(View cl) {
        this.listener.onPlaceSelected(this.details, this.position, this.column);

    }

}
