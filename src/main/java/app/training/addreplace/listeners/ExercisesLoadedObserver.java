/*
 * Builds the workout list when the exercises arrive. The loading frame is always hidden and the
 * pull-to-refresh spinner stopped. A non-null list gets a new WorkoutListAdapter, whose header is
 * built from the fragment arguments and the session's goal image. The adapter is stored in the
 * fragment's workoutAdapter field, where ExerciseUpdatedObserver later reads it, and the list
 * fades in. A null list shows the generic error toast instead. The finish-workout button and a
 * delayed scroll to the pending exercise both require an editable workout that has sessions.
 */
package app.training.addreplace.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.listeners.HeaderWorkout;
import app.training.adapter2.WorkoutListAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Session;
import com.zalnerix.common.entities.api.training.workout.WorkoutSession;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;

import java.util.ArrayList;
import java.util.List;

public final class ExercisesLoadedObserver implements Observer {
    public final WorkoutFragment fragment;

    public ExercisesLoadedObserver(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutFragment workoutFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int defaultValue = WorkoutFragment.DEFAULT_VALUE;
        // Starts as GONE so the finish button stays hidden unless the workout is editable and
        // has at least one session.
        int i = 8;
        ((FrameLayout) workoutFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        ((SwipeRefreshLayout) workoutFragment.findCachedView(R.id.swipe_refresh_exercise)).setRefreshing(false);
        if (arrayList != null) {
            // The member edit permission is read from the center settings on every load and passed
            // as the adapter's first argument.
            boolean canMemberEditWorkout = workoutFragment.getViewModel().settingsRepository.getCenterSettingAndPermission().getCenterPermission().getCanMemberEditWorkout();
            String str = workoutFragment.getArgs().getTitle();
            String str2 = workoutFragment.getArgs().getSubtitle();
            String str3 = workoutFragment.getArgs().getObjective();
            String str4 = workoutFragment.getArgs().getUrlWorkout();
            WorkoutSession workoutSession = workoutFragment.getViewModel().workoutSession;
            // The goal background is optional; with no workout session in the view model, the
            // header receives null for it.
            String urlImageGoalBackground = workoutSession != null ? workoutSession.getUrlImageGoalBackground() : null;
            HeaderWorkout headerWorkout = new HeaderWorkout(str, str2, str3, str4, urlImageGoalBackground);
            // Each non-null list builds a fresh adapter and replaces the previous one instead of
            // updating it.
            workoutFragment.workoutAdapter = new WorkoutListAdapter(canMemberEditWorkout, headerWorkout, arrayList, workoutFragment.actionListener, workoutFragment.getViewModel().settingsRepository.getRegionalConfiguration(), false, false);
            ((RecyclerView) workoutFragment.findCachedView(R.id.recycler_workout)).setAdapter(workoutFragment.workoutAdapter);
            RecyclerView recyclerView = (RecyclerView) workoutFragment.findCachedView(R.id.recycler_workout);
            recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.anim_fade_in));
            recyclerView.setVisibility(View.VISIBLE);
            FrameLayout frameLayout = (FrameLayout) workoutFragment.findCachedView(R.id.layout_button_finish_workout);
            if (!workoutFragment.getViewModel().isReadOnly()) {
                WorkoutSession workoutSession2 = workoutFragment.getViewModel().workoutSession;
                // The workout counts as having no sessions unless a workout session exists with a
                // non-null, non-empty session list; for example, a null session list keeps the
                // button hidden and skips the scroll.
                boolean noSessions = true;
                if (workoutSession2 != null) {
                    List<Session> sessions = workoutSession2.getSessions();
                    if (sessions != null) {
                        noSessions = sessions.isEmpty();
                    }
                }
                if (!noSessions) {
                    // The scroll is posted after the adapter is set and the list is made visible,
                    // and runs 300 ms later on the main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new ScrollToPendingExerciseRunnable(workoutFragment), 300);
                    // Becomes VISIBLE only on this path.
                    i = 0;
                }
            }
            // This is set only inside the non-null branch, so a failed load leaves the button's
            // visibility unchanged.
            frameLayout.setVisibility(i);
        }
        if (arrayList == null) {
            Toast.makeText(workoutFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
