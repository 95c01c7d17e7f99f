/*
 * Reacts to an integer status from the workout flow, and first dismisses the fragment's loading
 * dialog timer in every case. A status of 200 goes back through the activity's back handling. A
 * status of 400 hides the workout list and shows a success dialog whose button and close action
 * both run WorkoutFinishListener. Any other value, or null, finishes the activity.
 */
package app.training.addreplace.listeners;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;

import app.common.livedata.DialogTimer;

import app.dialog.listeners.ResultDialogFragment;

public final class WorkoutStatusObserver implements Observer<Integer> {
    public final WorkoutFragment fragment;

    public WorkoutStatusObserver(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    private static void handleStatus(WorkoutFragment workoutFragment, Integer num) {
        DialogTimer dialogTimer = workoutFragment.loadingUtil;
        dialogTimer.dismiss();
        // Example: 200 skips both branches and reaches onBackPressed. 400 passes the first test,
        // fails the second and reaches the dialog. 500 or null meets both tests and finishes the
        // activity.
        if (num == null || num.intValue() != 200) {
            if (num == null || num.intValue() != 400) {
                Activity activity = workoutFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            ((RecyclerView) workoutFragment.findCachedView(R.id.recycler_workout)).setVisibility(View.INVISIBLE);
            // The workout list has just been made INVISIBLE, which keeps its layout space while
            // the dialog covers the screen.
            ResultData resultData = new ResultData();
            resultData.setTitle(workoutFragment.getString(R.string.txt_congratulations));
            resultData.setSubtitle(workoutFragment.getString(R.string.txt_objective_ok));
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setText1(workoutFragment.getString(R.string.txt_finished_routine));
            // The second text depends on whether the center lets members assign workouts: the
            // plain continue text if so, the without-permission variant if not.
            resultData.setText2(workoutFragment.getString(workoutFragment.getViewModel().settingsRepository.getCenterSettingAndPermission().getCenterPermission().getCanMemberAssignWorkout() ? R.string.txt_now_continue : R.string.txt_now_continue_without_permission));
            resultData.setLevel(LevelResultScreen.SUCCESS);
            WorkoutFinishListener workoutFinishListener = new WorkoutFinishListener(workoutFragment);
            resultData.setListener1(workoutFinishListener);
            // One WorkoutFinishListener serves both the button and the close action, so leaving
            // the dialog either way takes the same path.
            resultData.setCloseAction(workoutFinishListener);
            ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
            resultDialogFragment.setResultData(resultData);
            // The dialog is shown on the child fragment manager with an empty tag.
            resultDialogFragment.show(workoutFragment.getChildFragmentManager(), "");
            return;
        }
        ComponentActivity activity = workoutFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onChanged(Integer num) {
        handleStatus(this.fragment, num);
    }
}
