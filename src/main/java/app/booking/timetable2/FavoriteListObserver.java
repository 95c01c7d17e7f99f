/*
 * Applies the result of a favorite toggle to the timetable list. A failed request shows a toast.
 * Whether it failed or not, every schedule in the adapter whose activity id matches has its
 * favorite flag set from the request, and then the whole list is redrawn.
 */
package app.booking.timetable2;

import android.widget.Toast;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity;

import app.booking.detail.TimetableBookingAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class FavoriteListObserver implements Observer {
    public final TimetableBookingFragment fragment;

    public FavoriteListObserver(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        UpdateFavoriteActivity updateFavoriteActivity = (UpdateFavoriteActivity) obj;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        // A failure does not return early; the flag loop below still runs, so the rows end up
        // showing the unchanged favorite state.
        if (!updateFavoriteActivity.getResult()) {
            Toast.makeText(timetableBookingFragment.getContext(), R.string.txt_not_process_favorite, Toast.LENGTH_LONG).show();
        }
        TimetableBookingAdapter timetableBookingAdapter = timetableBookingFragment.adapter;
        if (timetableBookingAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(updateFavoriteActivity, "favoriteResult");
            Intrinsics.checkNotNullParameter(updateFavoriteActivity, "updateFavorite");
            // Row animations are turned off before the full refresh below.
            timetableBookingAdapter.shouldRunAnimations = false;
            Iterator<Object> it = timetableBookingAdapter.listReservations.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "listReservations.iterator()");
            while (it.hasNext()) {
                Object next = it.next();
                // The adapter list holds mixed item types; only Schedule entries are checked, and
                // the others are skipped.
                if (next instanceof Schedule) {
                    Schedule schedule = (Schedule) next;
                    if (schedule.getActivity().getId() == updateFavoriteActivity.getIdActivity()) {
                        // The flag is the state after the attempt: an add that succeeded gives
                        // true and an add that failed gives false, while a removal that succeeded
                        // gives false and a removal that failed gives true. Every schedule of the
                        // same activity is updated, not just the tapped one.
                        schedule.setFavorite(updateFavoriteActivity.isAddFavorite() ? updateFavoriteActivity.getResult() : !updateFavoriteActivity.getResult());
                    }
                }
            }
            // A full refresh is used because matching schedules can be spread over many rows.
            timetableBookingAdapter.notifyDataSetChanged();
        }
    }
}
