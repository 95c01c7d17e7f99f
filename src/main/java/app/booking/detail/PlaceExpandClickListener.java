/*
 * Click handler for a booking row header that expands or collapses its content area and keeps
 * selectedIds, a list shared with the code that built it, in step with which schedules are open.
 * The visibility of holder.viewContent picks the branch: an open row is removed from the list and
 * faded out, a closed row is bound, recorded and shown. For numbered-seat schedules whose places
 * are not loaded yet, nothing is shown; a progress bar appears and
 * BookingDetailListener.onBookingActionStarted is called instead.
 */
package app.booking.detail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.booking.Schedule;

import app.animation.CallbackHideAnimationListener;
import app.booking.listener.BookingDetailListener;

import java.util.ArrayList;

public final class PlaceExpandClickListener implements View.OnClickListener {
    public final ArrayList<Integer> selectedIds;
    public final int position;
    public final BookingDetailListener listener;
    public final Schedule details;
    public final LinearLayout.LayoutParams separatorParams;
    public final BookingDetailViewHolder holder;

    public PlaceExpandClickListener(
            BookingDetailViewHolder holder,
            ArrayList<Integer> _idSelected,
            Schedule details,
            LinearLayout.LayoutParams paramsSeparator,
            BookingDetailListener listener,
            int position
    ) {
        this.holder = holder;
        this.selectedIds = _idSelected;
        this.details = details;
        this.separatorParams = paramsSeparator;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        view.requestFocus();
        if (holder.viewContent.getVisibility() == View.VISIBLE) {
            // Se oculta la vista contenedora
            selectedIds.remove((Integer) details.getId());
            BookingContentClearer clearer = new BookingContentClearer(holder);
            Animation animation = AnimationUtils.loadAnimation(holder.viewContent.getContext(), R.anim.anim_fade_out);
            animation.setAnimationListener(new CallbackHideAnimationListener(clearer, holder.viewContent));
            holder.viewContent.startAnimation(animation);
            holder.iconView.startAnimation(AnimationUtils.loadAnimation(holder.iconView.getContext(), R.anim.anim_rotate_left));
        } else {
            // Se muestra la vista contenedora.
            holder.bindSchedule(this.details, this.separatorParams, this.listener);
            // Added even on the loading path, so the schedule counts as open while its places are
            // fetched; add does not check for an existing entry.
            selectedIds.add(this.details.getId());
            if (this.details.getBookingInfo().isNumberedSeat()) {
                boolean isSync = true;
                if (this.details.getPlaces() == null) isSync = false;

                if (isSync) {
                    holder.viewContent.startAnimation(
                            AnimationUtils.loadAnimation(holder.viewContent.getContext(), R.anim.anim_fade_in)
                    );
                    holder.viewContent.setVisibility(View.VISIBLE);
                    holder.iconView.startAnimation(AnimationUtils.loadAnimation(holder.iconView.getContext(), R.anim.anim_rotate_right));
                } else {
                    // Inicia la carga de asientos
                    ProgressBar pb = holder.progressBar;
                    pb.setVisibility(View.VISIBLE);
                    this.listener.onBookingActionStarted(this.details, this.position, pb);
                }
            } else {
                holder.viewContent.startAnimation(
                        AnimationUtils.loadAnimation(holder.viewContent.getContext(), R.anim.anim_fade_in)
                );
                holder.viewContent.setVisibility(View.VISIBLE);
                holder.iconView.startAnimation(AnimationUtils.loadAnimation(holder.iconView.getContext(), R.anim.anim_rotate_right));
            }
        }
    }

}
