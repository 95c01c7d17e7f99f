/*
 * Reacts to an updated exercise sent to the workout screen. It first dismisses the fragment's
 * loading dialog. A non-null exercise is handed to the list adapter, and unless the view model is
 * read-only, a scroll to the pending exercise is scheduled 300 ms later on the main looper. A null
 * value shows the generic error toast instead.
 */
package app.training.addreplace.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.common.livedata.DialogTimer;
import app.training.adapter2.WorkoutListAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;

public final class ExerciseUpdatedObserver implements Observer {
    public final WorkoutFragment fragment;

    public ExerciseUpdatedObserver(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutFragment workoutFragment = this.fragment;
        Exercise exercise = (Exercise) obj;
        int i = WorkoutFragment.DEFAULT_VALUE;
        DialogTimer dialogTimer = workoutFragment.loadingUtil;
        // This runs before the null check, so the dialog closes on both success and failure.
        dialogTimer.dismiss();
        if (exercise != null) {
            WorkoutListAdapter workoutListAdapter = workoutFragment.workoutAdapter;
            // ExercisesLoadedObserver assigns workoutAdapter; while it is still null the update is
            // skipped, but the delayed scroll is still posted.
            if (workoutListAdapter != null) {
                workoutListAdapter.updateExercise(exercise);
            }
            if (!workoutFragment.getViewModel().isReadOnly()) {
                new Handler(Looper.getMainLooper()).postDelayed(new ScrollToPendingExerciseRunnable(workoutFragment), 300);
            }
        }
        if (exercise == null) {
            Toast.makeText(workoutFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
