/*
 * Handles the two action buttons on the exercise details screen, telling them apart by view id.
 * Cancel opens the shared cancel-exercise dialog on the fragment's child fragment manager, with a
 * WorkoutDetailsPageListener to receive the choice. Complete shows the progress dialog, logs an
 * analytics event and launches ValidateExerciseAction for the argument exercise in the view
 * model's scope. CloseOnSuccessObserver dismisses the same progressDialog on a successful result.
 */
package app.workout.details.navigation;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import app.common.livedata.DialogTimer;
import app.core.coroutines.CoroutineUtils;
import app.trainingsession.addreplace.ValidateExerciseAction;
import app.trainingsession.addreplace.WorkoutDetailsViewModel;
import app.calendar.model.ExerciseUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment;

public final class ActionButtonClickListener implements View.OnClickListener {
    public final WorkoutDetailsFragment fragment;

    public ActionButtonClickListener(WorkoutDetailsFragment workoutDetailsFragment) {
        this.fragment = workoutDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WorkoutDetailsFragment workoutDetailsFragment = this.fragment;
        int i = WorkoutDetailsFragment.DEFAULT_INDEX;
        int id = view.getId();
        // Clicks from any other view id are ignored.
        if (id == R.id.btn_canceled) {
            ExerciseUtils exerciseUtils = ExerciseUtils.INSTANCE;
            Context context = workoutDetailsFragment.requireContext();
            FragmentManager childFragmentManager = workoutDetailsFragment.getChildFragmentManager();
            exerciseUtils.showCancelExerciseDialog(context, childFragmentManager, new WorkoutDetailsPageListener(workoutDetailsFragment));
        } else if (id == R.id.btn_completed) {
            DialogTimer dialogTimer = workoutDetailsFragment.progressDialog;
            // progressDialog may be null; in that case validation still runs without a visible
            // progress indicator.
            if (dialogTimer != null) {
                dialogTimer.show();
            }
            Context context = workoutDetailsFragment.requireContext();
            FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_Flot_EntrenoDetalle_ValidarEjer", null);
            WorkoutDetailsViewModel viewModel = workoutDetailsFragment.getPresenter();
            Exercise exercise = workoutDetailsFragment.getArgs().getExercise();
            // The coroutine runs in viewModelScope, so it is tied to the view model rather than
            // the fragment view, and it is cancelled only when the view model is cleared.
            CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), (scope, continuation) -> new ValidateExerciseAction(viewModel, exercise).invoke(continuation));
        }
    }
}
