/*
 * Click handler for a row's SwitchCompat that forwards a place toggle to
 * BookingDetailListener.onPlaceToggled, keyed by the schedule's activity id.
 */
package app.booking.detail;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.BookingDetailListener;

/**
 * Reports the activity id, the switch state and holder.getAdapterPosition() on click. It behaves the same as
 * HolderSwitchClickListener.
 */
public final class HolderSwitchToggleListener implements View.OnClickListener {
    public final BookingDetailListener listener;
    public final Schedule details;
    public final BookingDetailViewHolder holder;
    public final SwitchCompat swPlace;

    public HolderSwitchToggleListener(
            BookingDetailListener listener,
            Schedule schedule,
            SwitchCompat switchView,
            BookingDetailViewHolder holder
    ) {
        this.listener = listener;
        this.details = schedule;
        this.holder = holder;
        this.swPlace = switchView;
    }

    @Override
    public void onClick(View view) {
        // isChecked() is read inside onClick, after the switch has already flipped, so it reports
        // the new state; getActivity() must not return null or this throws NullPointerException.
        listener.onPlaceToggled(this.details.getActivity().getId(), this.swPlace.isChecked(), holder.getAdapterPosition());
    }

}
