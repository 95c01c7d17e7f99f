/*
 * Updates the places of the selected reservation after a sync. Each emission is a list of places.
 * The observer looks up the row at the fragment's selected position, copies the list into every
 * schedule in that row with the selected schedule's id, and refreshes that one row. It then hides
 * the sync progress bar. Adapter, progress bar, selected schedule and the adapter's holder must
 * all be set, and they are checked in that order; the first one missing throws
 * UninitializedPropertyAccessException.
 */
package app.booking.timetable2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.booking.detail.ReservationDateAdapter;

import com.zalnerix.common.entities.api.booking.Schedule;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PlacesSyncObserver implements Observer {
    public final MyReservationsFragment fragment;

    public PlacesSyncObserver(MyReservationsFragment myReservationsFragment) {
        this.fragment = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyReservationsFragment myReservationsFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = MyReservationsFragment.NO_POSITION;
        Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
        ReservationDateAdapter reservationDateAdapter = myReservationsFragment.adapter;
        if (reservationDateAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            int i2 = myReservationsFragment.selectedPosition;
            ProgressBar progressBar = myReservationsFragment.syncProgressBar;
            if (progressBar != null) {
                Schedule schedule = myReservationsFragment.selectedSchedule;
                if (schedule != null) {
                    Intrinsics.checkNotNullParameter(arrayList, "data");
                    Intrinsics.checkNotNullParameter(progressBar, "pbSync");
                    Intrinsics.checkNotNullParameter(schedule, "scheduleSelected");
                    // The selection animation is turned on before the row refresh.
                    reservationDateAdapter.animateSelection = true;
                    // Bounds check: with 3 rows, position 3 or above skips the update, but the
                    // progress bar is still hidden further down.
                    if (i2 < reservationDateAdapter.getItemCount()) {
                        Object obj2 = reservationDateAdapter.listReservations.get(i2);
                        Intrinsics.checkNotNullExpressionValue(obj2, "listReservations[position]");
                        // Each row is a pair whose second element holds that date's schedules.
                        Iterator<Schedule> it = ((Pair<String, ArrayList<Schedule>>) obj2).getSecond().iterator();
                        while (it.hasNext()) {
                            Schedule next = it.next();
                            if (next.getId() == schedule.getId()) {
                                // Each matching schedule gets its own new ArrayList copy of the
                                // places.
                                ArrayList arrayList2 = new ArrayList();
                                arrayList2.addAll(arrayList);
                                next.setPlaces(arrayList2);
                            }
                        }
                        // Only the selected row is redrawn, not the whole list.
                        reservationDateAdapter.notifyItemRangeChanged(i2, 1, null);
                    }
                    if (reservationDateAdapter.holder != null) {
                        Intrinsics.checkNotNullParameter(progressBar, "_pbSync");
                        // INVISIBLE hides the bar but keeps its layout space.
                        progressBar.setVisibility(View.INVISIBLE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("_holder");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_scheduleSelected");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("_pbSync");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_adapter");
        throw null;
    }
}
