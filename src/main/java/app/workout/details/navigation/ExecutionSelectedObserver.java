/*
 * Applies a chosen execution id to the exercise shown on the details screen. It dismisses the
 * progress dialog first. Only when the screen was opened without series does it find the execution
 * with that id among the adapter's executions and write its name onto the adapter's exercise. A
 * null id or a missing adapter shows the generic error toast; when series are present, the id is
 * accepted but nothing changes.
 */
package app.workout.details.navigation;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.common.livedata.DialogTimer;
import app.training.adapter2.WorkoutDetailsAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.api.training.workout.Execution;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

import java.util.NoSuchElementException;

import kotlin.Unit;

public final class ExecutionSelectedObserver implements Observer {
    public final WorkoutDetailsFragment fragment;

    public ExecutionSelectedObserver(WorkoutDetailsFragment workoutDetailsFragment) {
        this.fragment = workoutDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutDetailsFragment workoutDetailsFragment = this.fragment;
        Number number = (Integer) obj;
        int i = WorkoutDetailsFragment.DEFAULT_INDEX;
        DialogTimer dialogTimer = workoutDetailsFragment.progressDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        Unit result = null;
        if (number != null) {
            int intValue = number.intValue();
            WorkoutDetailsAdapter workoutDetailsAdapter = workoutDetailsFragment.workoutDetailsAdapter;
            if (workoutDetailsAdapter != null) {
                // When any series were passed in the arguments, the execution name is left as it
                // is.
                if (workoutDetailsFragment.getArgs().getSeries().length == 0) {
                    Exercise exercise = workoutDetailsAdapter.exercise;
                    Execution[] executions = workoutDetailsAdapter.executions;
                    int length = executions.length;
                    int index = 0;
                    Execution execution;
                    // This is a linear search by id; if nothing matches, NoSuchElementException
                    // propagates out of onChanged instead of becoming the toast.
                    do {
                        if (index >= length) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                        execution = executions[index];
                        index++;
                    } while (execution.getId() != intValue);
                    // Only the adapter's Exercise object changes. No adapter notification is sent
                    // here, so rows show the new name only when they are next bound.
                    exercise.setExecution(execution.getName());
                }
                result = Unit.INSTANCE;
            }
        }
        if (result == null) {
            Toast.makeText(workoutDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
