/*
 * Shows the reservations list when data arrives. A list with items replaces the fragment's adapter
 * with a new one, binds it to the recycler view, hides the loading bar and fades the list in. A
 * null or empty list hides the loading bar and shows the notice text instead.
 */
package app.booking.timetable2;

import app.util.FormatUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.detail.ReservationDateAdapter;

import com.proyecto.be24fit.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationsListObserver implements Observer {
    public final MyReservationsFragment fragment;

    public ReservationsListObserver(MyReservationsFragment myReservationsFragment) {
        this.fragment = myReservationsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyReservationsFragment myReservationsFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = MyReservationsFragment.NO_POSITION;
        Intrinsics.checkNotNullParameter(myReservationsFragment, "this$0");
        // null and empty are handled the same way, and neither one creates an adapter.
        if (!(arrayList == null || arrayList.isEmpty())) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "data");
            // Each emission with data builds a new adapter, replacing any earlier one.
            myReservationsFragment.adapter = new ReservationDateAdapter(arrayList, myReservationsFragment);
            RecyclerView recyclerView = (RecyclerView) myReservationsFragment._$_findCachedViewById(R.id.rv_my_reservations);
            ReservationDateAdapter reservationDateAdapter = myReservationsFragment.adapter;
            if (reservationDateAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                throw null;
            }
            recyclerView.setAdapter(reservationDateAdapter);
            ((ProgressBar) myReservationsFragment._$_findCachedViewById(R.id.progressBar_loading)).setVisibility(View.GONE);
            RecyclerView recyclerView2 = (RecyclerView) myReservationsFragment._$_findCachedViewById(R.id.rv_my_reservations);
            // Fades in the list with the anim_fade_in animation, passing 0 as the last argument.
            FormatUtils.startAnimationAndHide(recyclerView2, "rv_my_reservations", recyclerView2, "view", R.anim.anim_fade_in, 0);
            return;
        }
        ((ProgressBar) myReservationsFragment._$_findCachedViewById(R.id.progressBar_loading)).setVisibility(View.GONE);
        ((TextView) myReservationsFragment._$_findCachedViewById(R.id.tv_notify_message)).setVisibility(View.VISIBLE);
    }
}
