/*
 * Applies the result of a favorite toggle to the reservations screen. A failed request shows a
 * toast. The adapter's list of pairs, each a String key with a list of schedules, is then walked
 * in full, and every schedule of the matching activity gets its favorite flag set from the add or
 * remove intent and the result. The whole list is then redrawn. If the adapter has not been set
 * yet, the observer throws.
 */
package app.booking.timetable2;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.booking.detail.ReservationDateAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.booking.Schedule;
import com.zalnerix.common.entities.api.booking.UpdateFavoriteActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteUpdateObserver implements Observer {
    public final MyReservationsFragment fragment;

    public FavoriteUpdateObserver(MyReservationsFragment myReservationsFragment) {
        this.fragment = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyReservationsFragment myReservationsFragment = this.fragment;
        UpdateFavoriteActivity updateFavoriteActivity = (UpdateFavoriteActivity) obj;
        int i = MyReservationsFragment.NO_POSITION;
        Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
        if (!updateFavoriteActivity.getResult()) {
            Toast.makeText(myReservationsFragment.getContext(), R.string.txt_not_process_favorite, Toast.LENGTH_LONG).show();
        }
        ReservationDateAdapter reservationDateAdapter = myReservationsFragment.adapter;
        if (reservationDateAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(updateFavoriteActivity, "favoriteResult");
            Intrinsics.checkNotNullParameter(updateFavoriteActivity, "updateFavorite");
            // Two nested loops are needed because schedules sit inside each pair's second element.
            Iterator<Pair<String, ArrayList<Schedule>>> it = reservationDateAdapter.listReservations.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "listReservations.iterator()");
            while (it.hasNext()) {
                Iterator<Schedule> it2 = it.next().getSecond().iterator();
                while (it2.hasNext()) {
                    Schedule next = it2.next();
                    if (next.getActivity().getId() == updateFavoriteActivity.getIdActivity()) {
                        // The state after the attempt: add and success give true, remove and
                        // success give false, and a failure keeps the previous value.
                        next.setFavorite(updateFavoriteActivity.isAddFavorite() ? updateFavoriteActivity.getResult() : !updateFavoriteActivity.getResult());
                    }
                }
            }
            reservationDateAdapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the fragment's adapter is still null; throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("_adapter");
        throw null;
    }
}
