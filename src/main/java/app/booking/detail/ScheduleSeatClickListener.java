/*
 * Click handler that calls BookingDetailListener.onPlaceSelected for a schedule at a row position,
 * without a column.
 */
package app.booking.detail;

import android.view.View;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.BookingDetailListener;

public final class ScheduleSeatClickListener implements View.OnClickListener {
    public final BookingDetailListener listener;
    public final Schedule details;
    public final int position;

    public ScheduleSeatClickListener(BookingDetailListener listener, Schedule schedule, int position) {
        this.listener = listener;
        this.details = schedule;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The third argument is null here, where ScheduleSeatPairClickListener passes a column
        // instead.
        this.listener.onPlaceSelected(this.details, position, null);
    }

}
