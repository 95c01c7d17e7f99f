/*
 * Ignores the observed value and, on each change, shows the "already have plan" dialog from
 * PlanDialogFactory in the list fragment's child fragment manager. The dialog is wired to an
 * ExerciseListLoadingListener for the same fragment. Half a second later, ListContentShowRunnable2
 * brings the content list back and hides the loading frame.
 */
package app.obsalin.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseListFragment;

import app.calendar.model.PlanDialogFactory;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ListConfirmDialogObserver implements Observer {
    public final ObsaLinExerciseListFragment fragment;

    public ListConfirmDialogObserver(ObsaLinExerciseListFragment obsaLinExerciseListFragment) {
        this.fragment = obsaLinExerciseListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ObsaLinExerciseListFragment obsaLinExerciseListFragment = this.fragment;
        Boolean bool = (Boolean) value;
        int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinExerciseListFragment, "this$0");
        Context context = obsaLinExerciseListFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The fixed tag names the dialog inside the child fragment manager.
        PlanDialogFactory.INSTANCE.createAlreadyHavePlanDialog(context, new ExerciseListLoadingListener(obsaLinExerciseListFragment)).show(obsaLinExerciseListFragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
        // Posting to the main looper keeps the view changes on the UI thread. The runnable
        // null-checks its views because the fragment may have lost them within the 500 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new ListContentShowRunnable2(obsaLinExerciseListFragment), 500L);
    }
}
