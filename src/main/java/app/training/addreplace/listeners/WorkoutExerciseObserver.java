/*
 * Reacts to an Exercise value on the workout screen by dismissing the loading dialog and removing
 * that exercise from the workout adapter. When there is no exercise or no adapter, it shows a
 * short generic error toast instead.
 */
package app.training.addreplace.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.training.adapter2.WorkoutListAdapter;
import app.common.livedata.DialogTimer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutExerciseObserver implements Observer {
    public final /* synthetic */ WorkoutFragment fragment;

    public /* synthetic */ WorkoutExerciseObserver(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutFragment workoutFragment = this.fragment;
        Exercise exercise = (Exercise) obj;
        int i = WorkoutFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(workoutFragment, "this$0");
        // loadingUtil must be set before any value arrives; when it is null the method throws
        // UninitializedPropertyAccessException without touching the list.
        DialogTimer dialogTimer = workoutFragment.loadingUtil;
        Unit unit = null;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
            if (exercise != null) {
                WorkoutListAdapter workoutListAdapter = workoutFragment.workoutAdapter;
                if (workoutListAdapter != null) {
                    workoutListAdapter.removeExercise(exercise);
                    unit = Unit.INSTANCE;
                }
            }
            // Reached for a null exercise or an unset workoutAdapter; the dialog was already
            // dismissed in both cases.
            if (unit == null) {
                Toast.makeText(workoutFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingUtil");
        throw null;
    }
}
