/*
 * Handles the finish-workout button. It logs an analytics event and then scans the view model's
 * exercises for one that is still pending. If one is found, a three-button warning dialog about
 * unvalidated exercises opens; otherwise the fragment's satisfaction dialog opens directly. From
 * there the flow continues in the dialog's tab-selection listener or in the fragment's
 * satisfaction dialog.
 */
package app.training.addreplace.listeners;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;

import app.dialog.listeners.ResultDialogFragment;

import app.util.FormatUtils;

import java.util.Collection;
import java.util.Iterator;

public final class FinishWorkoutClickListener implements View.OnClickListener {
    public final WorkoutFragment fragment;

    public FinishWorkoutClickListener(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    private static void finishWorkout(WorkoutFragment workoutFragment, View view) {
        Context context = workoutFragment.requireContext();
        // The event is logged on every click, before the check, so it counts each attempt whether
        // or not the session finishes.
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_Flot_EntrenoDetalle_FinEntreno", null);
        Collection<Exercise> collection = workoutFragment.getViewModel().exercises;
        // True when some exercise is neither completed, validated nor cancelled.
        boolean hasPendingExercises = false;
        // An empty exercise list leaves the flag false, so the satisfaction dialog opens straight
        // away.
        if (!collection.isEmpty()) {
            Iterator<Exercise> iterator = collection.iterator();
            while (iterator.hasNext()) {
                Exercise exercise = iterator.next();
                // An exercise counts as done if it is completed, has a non-empty validation date
                // or has a non-empty cancellation date. The loop stops at the first exercise that
                // has none of these.
                if (!exercise.isCompleted()) {
                    String dateValidation = exercise.getDateValidation();
                    if (dateValidation == null || dateValidation.length() == 0) {
                        String dateCancelation = exercise.getDateCancelation();
                        if (dateCancelation == null || dateCancelation.length() == 0) {
                            hasPendingExercises = true;
                            break;
                        }
                    }
                }
            }
        }
        if (hasPendingExercises) {
            TypeResultScreen typeResultScreen = TypeResultScreen.TRIPLE_BUTTON_TEXT;
            // The dialog offers three answers: validate all, finish without validating, or
            // continue the session. A WorkoutTabSelectionListener bound to this fragment is passed
            // in the data.
            ResultData resultData = new ResultData(workoutFragment.getString(R.string.txt_warning), workoutFragment.getString(R.string.txt_exercises_not_validated), workoutFragment.getString(R.string.txt_want_to_validate_them), null, null, workoutFragment.getString(R.string.txt_answer_validate_all_exercise), workoutFragment.getString(R.string.txt_answer_finish_without_validating), workoutFragment.getString(R.string.txt_answer_continue_session), null, null, null, false, typeResultScreen, LevelResultScreen.WARNING, null, null, null, new WorkoutTabSelectionListener(workoutFragment), null, null);
            // The factory receives the data under the key resultData, and the next line also sets
            // the same data on the dialog itself.
            ResultDialogFragment dialog = FormatUtils.newResultDialogFragment(resultData, "resultData");
            dialog.setResultData(resultData);
            dialog.show(workoutFragment.getChildFragmentManager(), "DIALOG_VALIDATE_EXERCISE_TAG");
            return;
        }
        // Reached only when no exercise is pending.
        workoutFragment.showSatisfactionDialog(false);
    }

    @Override
    public final void onClick(View view) {
        finishWorkout(this.fragment, view);
    }
}
