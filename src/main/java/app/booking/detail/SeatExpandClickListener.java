/*
 * Click handler for a date-list row that expands or collapses its content layout and keeps the
 * shared selectedIds list in step with which schedules are open. It follows the same steps as
 * PlaceExpandClickListener, but it works on a DateViewHolder, reports to ScheduleActionListener,
 * binds nothing before showing and passes no clearer when hiding.
 */
package app.booking.detail;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.booking.Schedule;

import app.animation.CallbackHideAnimationListener;
import app.booking.listener.ScheduleActionListener;

import java.util.ArrayList;

public final class SeatExpandClickListener implements View.OnClickListener {
    public final ImageView arrow;
    public final ArrayList<Integer> selectedIds;
    public final int position;
    public final ScheduleActionListener listener;
    public final Schedule schedule;
    public final DateViewHolder holder;
    public final LinearLayout content;

    public SeatExpandClickListener(
            LinearLayout viewContent,
            ArrayList<Integer> _idActivitySelected,
            Schedule details,
            ImageView ivArrow,
            DateViewHolder owner,
            ScheduleActionListener listener,
            int position
    ) {
        this.content = viewContent;
        this.selectedIds = _idActivitySelected;
        this.schedule = details;
        this.arrow = ivArrow;
        this.holder = owner;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (content.getVisibility() == View.VISIBLE) {
            // The Integer cast makes ArrayList.remove(Object) remove the id value; an int argument
            // would select remove(int) and delete by index instead.
            selectedIds.remove((Integer) schedule.getId());
            Animation animation = AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_fade_out);
            // No clearer is given to the hide listener, only the content layout.
            animation.setAnimationListener(new CallbackHideAnimationListener(null, content));
            content.startAnimation(animation);
            arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_left));
        } else {
            selectedIds.add(schedule.getId());
            if (schedule.getBookingInfo().isNumberedSeat()) {
                // Seats not loaded yet: the content stays hidden, the progress bar shows and the
                // listener is asked to start loading; the id was already added above.
                if (schedule.getPlaces() == null) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    listener.onBookingActionStarted(schedule, position, holder.progressBar);
                } else {
                    content.startAnimation(AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_fade_in));
                    content.setVisibility(View.VISIBLE);
                    arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_right));
                }
            } else {
                // Schedules without numbered seats have nothing to load, so they open at once.
                content.startAnimation(AnimationUtils.loadAnimation(content.getContext(), R.anim.anim_fade_in));
                content.setVisibility(View.VISIBLE);
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.getContext(), R.anim.anim_rotate_right));
            }
        }
    }
}
