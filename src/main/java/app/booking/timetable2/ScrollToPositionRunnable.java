/*
 * Deferred task that smoothly scrolls the fragment's timetable list to the position captured at
 * construction. Unlike ScrollAndClearRunnable, it changes no fragment state.
 */
package app.booking.timetable2;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionRunnable implements Runnable {
    public final TimetableBookingFragment fragment;
    public final int position;

    public ScrollToPositionRunnable(TimetableBookingFragment timetableBookingFragment, int i) {
        this.fragment = timetableBookingFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        int i = this.position;
        int i2 = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "$this_run");
        // The list is looked up twice. A null first lookup means no list view is present, and the
        // run does nothing.
        if (((RecyclerView) timetableBookingFragment._$_findCachedViewById(R.id.rv_timetable_booking_list)) != null) {
            ((RecyclerView) timetableBookingFragment._$_findCachedViewById(R.id.rv_timetable_booking_list)).smoothScrollToPosition(i);
        }
    }
}
