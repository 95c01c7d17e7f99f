/*
 * Reloads the exercise details when the user pulls to refresh, first dismissing the header state
 * held by the current adapter. DetailsLoadedObserver is the handler in this package that stops
 * this screen's refresh spinner.
 */
package app.workout.details.navigation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.training.series.DetailsState;
import app.training.adapter2.WorkoutDetailsAdapter;

import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

/**
 * Pull-to-refresh on the details screen; the header's video is paused before the reload so it
 * does not keep playing over stale data.
 */
public final class DetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WorkoutDetailsFragment fragment;

    public DetailsRefreshListener(WorkoutDetailsFragment workoutDetailsFragment) {
        this.fragment = workoutDetailsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WorkoutDetailsFragment workoutDetailsFragment = this.fragment;
        int i = WorkoutDetailsFragment.DEFAULT_INDEX;
        // Before the first load the adapter is null, and its header holder may also be null.
        // Either way the dismiss step is skipped and loadSeries still runs.
        WorkoutDetailsAdapter workoutDetailsAdapter = workoutDetailsFragment.workoutDetailsAdapter;
        if (workoutDetailsAdapter != null) {
            DetailsState headerViewHolder = workoutDetailsAdapter.headerViewHolder;
            if (headerViewHolder != null) {
                headerViewHolder.onDismiss();
            }
        }
        workoutDetailsFragment.loadSeries();
    }
}
