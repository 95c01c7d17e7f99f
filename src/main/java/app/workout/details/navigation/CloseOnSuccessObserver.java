/*
 * Closes the exercise details screen when a Boolean result reports success, by dismissing the
 * progress dialog and triggering the activity's back navigation. A false result, or a
 * NullPointerException raised while handling the value, shows the generic error toast instead and
 * leaves the screen and its progress dialog open.
 */
package app.workout.details.navigation;

import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import app.common.livedata.DialogTimer;

import com.proyecto.be24fit.R;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

public final class CloseOnSuccessObserver implements Observer {
    public final WorkoutDetailsFragment fragment;

    public CloseOnSuccessObserver(WorkoutDetailsFragment workoutDetailsFragment) {
        this.fragment = workoutDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WorkoutDetailsFragment workoutDetailsFragment = this.fragment;
        Boolean success = (Boolean) obj;
        int i = WorkoutDetailsFragment.DEFAULT_INDEX;
        try {
            // Unboxing a null Boolean throws NullPointerException here, and the catch below turns
            // it into the same error toast that false produces.
            if (success) {
                DialogTimer dialogTimer = workoutDetailsFragment.progressDialog;
                if (dialogTimer != null) {
                    dialogTimer.dismiss();
                }
                ComponentActivity activity = workoutDetailsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            } else {
                Toast.makeText(workoutDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(workoutDetailsFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
