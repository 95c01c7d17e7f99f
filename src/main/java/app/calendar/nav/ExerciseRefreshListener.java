/*
 * Swipe-to-refresh handler for the calendar exercise list that stops the refresh spinner at once.
 * No reload is started here, so a pull only shows and hides the indicator.
 */
package app.calendar.nav;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CalendarExerciseListDetailsFragment fragment;

    public ExerciseRefreshListener(CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment) {
        this.fragment = calendarExerciseListDetailsFragment;
    }

    @Override
    public final void onRefresh() {
        CalendarExerciseListDetailsFragment calendarExerciseListDetailsFragment = this.fragment;
        int i = CalendarExerciseListDetailsFragment.NO_VALUE;
        // The next call uses requireView, which throws an IllegalStateException if the fragment
        // has no view when the refresh fires.
        Intrinsics.checkNotNullParameter(calendarExerciseListDetailsFragment, "this$0");
        ((SwipeRefreshLayout) calendarExerciseListDetailsFragment.requireView().findViewById(R.id.swipe_refresh_exercise)).setRefreshing(false);
    }
}
