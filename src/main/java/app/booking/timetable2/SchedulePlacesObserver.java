/*
 * Pushes a freshly loaded list of places into the schedule row the fragment has selected, then
 * refreshes that row. The fragment supplies the adapter, the selected position and its sync
 * progress bar. The adapter's schedule list is changed in place. When there is no adapter, the
 * update is dropped.
 */
package app.booking.timetable2;

import android.view.View;
import android.widget.ProgressBar;

import com.zalnerix.common.entities.api.booking.Schedule;

import java.util.ArrayList;

import app.booking.detail.TimetableBookingAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SchedulePlacesObserver implements Observer {
    public final TimetableBookingFragment fragment;

    public SchedulePlacesObserver(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        TimetableBookingAdapter timetableBookingAdapter = timetableBookingFragment.adapter;
        if (timetableBookingAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            int position = timetableBookingFragment.position;
            ProgressBar syncProgressBar = timetableBookingFragment.syncProgressBar;
            // The progress bar must be set before any update arrives. Otherwise an
            // uninitialized-property exception is thrown, even when the position is out of range.
            if (syncProgressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_pbSync");
                throw null;
            }
            Intrinsics.checkNotNullParameter(arrayList, "data");
            Intrinsics.checkNotNullParameter(syncProgressBar, "pbSync");
            // A position outside 0..itemCount-1, for example a negative one, skips the place
            // update and redraws the whole list instead.
            if (position >= 0 && position < timetableBookingAdapter.getItemCount()) {
                // Set before notifyItemChanged, so the flag is already on when the row rebinds.
                timetableBookingAdapter.shouldRunAnimations = true;
                Schedule schedule = (Schedule) timetableBookingAdapter.listReservations.get(position);
                // The incoming items are copied into a new list, so later changes to the observed
                // list do not reach the schedule.
                ArrayList places = new ArrayList<>();
                places.addAll(arrayList);
                schedule.setPlaces(places);
                // The spinner is hidden only once the adapter has bound a row.
                if (timetableBookingAdapter.holderCurrent != null) {
                    Intrinsics.checkNotNullParameter(syncProgressBar, "_pbSync");
                    syncProgressBar.setVisibility(View.INVISIBLE);
                }
                // Only the touched row is rebound.
                timetableBookingAdapter.notifyItemChanged(position);
            } else {
                timetableBookingAdapter.notifyDataSetChanged();
            }
        }
    }
}
