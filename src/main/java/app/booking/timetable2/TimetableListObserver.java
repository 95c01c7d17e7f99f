/*
 * Shows the timetable schedules when the list LiveData emits. Any list, empty or not, hides
 * loading, passes the list to the fragment and fades the list in. A null emission is treated as an
 * error and shows a generic toast.
 */
package app.booking.timetable2;

import app.util.FormatUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TimetableListObserver implements Observer {
    public final TimetableBookingFragment fragment;

    public TimetableListObserver(TimetableBookingFragment timetableBookingFragment) {
        this.fragment = timetableBookingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        TimetableBookingFragment timetableBookingFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = TimetableBookingFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(timetableBookingFragment, "this$0");
        // null means the load failed, while an empty list is a valid result with no schedules.
        if (arrayList == null) {
            unit = null;
        } else {
            if (!arrayList.isEmpty()) {
                timetableBookingFragment.hideLoading();
                timetableBookingFragment.showSchedules(arrayList);
            } else {
                timetableBookingFragment.hideLoading();
                timetableBookingFragment.showSchedules(arrayList);
                // An empty result also clears the fragment's pending action.
                timetableBookingFragment.action = null;
            }
            RecyclerView recyclerView = (RecyclerView) timetableBookingFragment._$_findCachedViewById(R.id.rv_timetable_booking_list);
            // Fades in the list with the anim_fade_in animation, passing 0 as the last argument.
            FormatUtils.startAnimationAndHide(recyclerView, "rv_timetable_booking_list", recyclerView, "view", R.anim.anim_fade_in, 0);
            unit = Unit.INSTANCE;
        }
        // Only the null case reaches this block: it shows a generic error, clears the pending
        // action and hides loading.
        if (unit == null) {
            Toast.makeText(timetableBookingFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            timetableBookingFragment.action = null;
            timetableBookingFragment.hideLoading();
        }
    }
}
