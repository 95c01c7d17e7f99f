/*
 * Click listener that forwards a tap to the back navigation of the activity hosting the main
 * timetable booking fragment, so a toolbar or button tap acts like the system back key.
 */
package app.booking.timetable2;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final MainTimetableBookingFragment fragment;

    public BackPressClickListener(MainTimetableBookingFragment mainTimetableBookingFragment) {
        this.fragment = mainTimetableBookingFragment;
    }

    @Override
    public final void onClick(View view) {
        MainTimetableBookingFragment mainTimetableBookingFragment = this.fragment;
        Intrinsics.checkNotNullParameter(mainTimetableBookingFragment, "this$0");
        ComponentActivity activity = mainTimetableBookingFragment.getActivity();
        // getActivity returns null when the fragment is not attached, and the check then turns the
        // tap into a no-op rather than a crash.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
