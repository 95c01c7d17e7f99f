/*
 * Deferred task that smoothly scrolls the fragment's timetable list to a stored position and then
 * clears the fragment's pending action. If the list view is not found, nothing happens and the
 * action is kept.
 */
package app.booking.timetable2;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAndClearRunnable implements Runnable {
    public final TimetableBookingFragment fragment;
    public final int position;

    public ScrollAndClearRunnable(TimetableBookingFragment timetableBookingFragment, int i) {
        this.fragment = timetableBookingFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        int i = this.position;
        int i2 = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        // A null lookup skips both the scroll and the reset of action.
        if (((RecyclerView) timetableBookingFragment._$_findCachedViewById(R.id.rv_timetable_booking_list)) != null) {
            ((RecyclerView) timetableBookingFragment._$_findCachedViewById(R.id.rv_timetable_booking_list)).smoothScrollToPosition(i);
            // Cleared only after the scroll has started, so a pending action survives a run that
            // found no list.
            timetableBookingFragment.action = null;
        }
    }
}
