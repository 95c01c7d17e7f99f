package app.training.addreplace.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;

/**
 * Pull-to-refresh on the workout screen reloads exercises for the same week and day
 * from the fragment arguments.
 */
public final class WorkoutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WorkoutFragment fragment;

    public WorkoutRefreshListener(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WorkoutFragment workoutFragment = this.fragment;
        int i = WorkoutFragment.DEFAULT_VALUE;
        // The spinner is stopped by the exercises observer when the result arrives, not here.
        workoutFragment.getViewModel().loadSessionWorkout(workoutFragment.getArgs().getNumberWeek(), workoutFragment.getArgs().getNumberDay());
    }
}
