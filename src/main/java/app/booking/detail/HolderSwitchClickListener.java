package app.booking.detail;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnerix.common.entities.api.booking.Schedule;

import app.booking.listener.BookingDetailListener;

/**
 * Reports the activity id, the switch state and holder.getAdapterPosition() when the switch is clicked. holder.getAdapterPosition()
 * is evaluated on each click, not stored at bind time.
 */
public final class HolderSwitchClickListener implements View.OnClickListener {
    public final BookingDetailListener listener;
    public final Schedule details;
    public final BookingDetailViewHolder holder;
    public final SwitchCompat swPlace;

    public HolderSwitchClickListener(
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
        listener.onPlaceToggled(this.details.getActivity().getId(), this.swPlace.isChecked(), holder.getAdapterPosition());
    }

}
