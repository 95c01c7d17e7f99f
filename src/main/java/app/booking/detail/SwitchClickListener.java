/*
 * Click handler for a date-list row switch that reports a place toggle to
 * ScheduleActionListener.onPlaceToggled, keyed by the activity id.
 */
package app.booking.detail;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.ScheduleActionListener;

public final class SwitchClickListener implements View.OnClickListener {
    public final ScheduleActionListener listener;
    public final Schedule schedule;
    public final SwitchCompat swPlace;
    public final int position;

    public SwitchClickListener(
            ScheduleActionListener listener,
            Schedule details,
            SwitchCompat switchView,
            int position
    ) {
        this.listener = listener;
        this.schedule = details;
        this.swPlace = switchView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // isChecked() gives the state after the click flipped it; position is the value captured
        // at construction, unlike the holder-based listeners that read it on each click.
        listener.onPlaceToggled(this.schedule.getActivity().getId(), this.swPlace.isChecked(), position);
    }

}
