/*
 * Builds the exercise details list when its series data arrives. It hides the loading frame, stops
 * the refresh spinner and creates a WorkoutDetailsAdapter. The adapter is built from the
 * navigation arguments, the view model's settings and finished flag, and the received
 * EditSerieData. It is kept in the fragment's workoutDetailsAdapter field, which the refresh,
 * serie-change, execution and observation handlers in this package read and update. Unlike the
 * workout list, a null value is not rejected here but passed straight into the adapter.
 */
package app.workout.details.navigation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.training.adapter2.WorkoutDetailsAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.TimeZoneData;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.historical.HistoricalSession;
import com.zalnerix.common.entities.api.training.series.EditSerieData;
import com.zalnerix.common.entities.api.training.workout.Execution;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

public final class DetailsLoadedObserver implements Observer {
    public final WorkoutDetailsFragment fragment;

    public DetailsLoadedObserver(WorkoutDetailsFragment workoutDetailsFragment) {
        this.fragment = workoutDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutDetailsFragment workoutDetailsFragment = this.fragment;
        EditSerieData editSerieData = (EditSerieData) obj;
        int i = WorkoutDetailsFragment.DEFAULT_INDEX;
        ((FrameLayout) workoutDetailsFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        ((SwipeRefreshLayout) workoutDetailsFragment.findCachedView(R.id.swipe_refresh_exercise_details)).setRefreshing(false);
        ((RecyclerView) workoutDetailsFragment.findCachedView(R.id.recycler_workout_details)).setHasFixedSize(true);
        // Editing needs both the editable argument and the center's member-edit permission. For
        // example, an editable argument with the permission off yields false, and the permission
        // is not read at all when the argument is false.
        boolean canEdit = workoutDetailsFragment.getArgs().isEditable() ? workoutDetailsFragment.getPresenter().settingsRepository.getCenterSettingAndPermission().getCenterPermission().getCanMemberEditWorkout() : false;
        String title = workoutDetailsFragment.getArgs().getTitle();
        Exercise exercise = workoutDetailsFragment.getArgs().getExercise();
        Execution[] executions = workoutDetailsFragment.getArgs().getExecutions();
        HistoricalSession[] historicalSessions = workoutDetailsFragment.getArgs().getSeries();
        RegionalConfigurationDataSettings settings = workoutDetailsFragment.getPresenter().settingsRepository.getRegionalConfiguration();
        TimeZoneData timeZoneData = workoutDetailsFragment.getPresenter().settingsRepository.getTimeZoneData();
        FragmentManager childFragmentManager = workoutDetailsFragment.getChildFragmentManager();
        // finished is read from the view model when the adapter is built, so a later change
        // reaches the screen only with the next delivered value.
        boolean finished = workoutDetailsFragment.getPresenter().finished;
        boolean fromHistory = workoutDetailsFragment.getArgs().getHideEditComponents();
        // The fragment itself is passed in as a listener, and workoutDetailsAdapter is the adapter other
        // observers on this screen read.
        workoutDetailsFragment.workoutDetailsAdapter = new WorkoutDetailsAdapter(canEdit, title, exercise, executions, historicalSessions, editSerieData, workoutDetailsFragment, settings, timeZoneData, childFragmentManager, finished, fromHistory);
        ((RecyclerView) workoutDetailsFragment.findCachedView(R.id.recycler_workout_details)).setAdapter(workoutDetailsFragment.workoutDetailsAdapter);
    }
}
