/*
 * Ignores the observed value and, on each change, shows the "already have plan" dialog from
 * PlanDialogFactory in the details fragment's child fragment manager. The dialog is wired to a
 * DetailsLoadingListener for the same fragment. After 500 ms, ListContentShowRunnable shows the
 * content list again and hides frame_loading, in parallel with the dialog.
 */
package app.obsalin.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseDetailsFragment;

import app.calendar.model.PlanDialogFactory;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ObsaLinConfirmDialogObserver implements Observer {
    public final ObsaLinExerciseDetailsFragment fragment;

    public ObsaLinConfirmDialogObserver(ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment) {
        this.fragment = obsaLinExerciseDetailsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment = this.fragment;
        Boolean bool = (Boolean) value;
        int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinExerciseDetailsFragment, "this$0");
        Context context = obsaLinExerciseDetailsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The fixed tag names the dialog inside the child fragment manager.
        PlanDialogFactory.INSTANCE.createAlreadyHavePlanDialog(context, new DetailsLoadingListener(obsaLinExerciseDetailsFragment)).show(obsaLinExerciseDetailsFragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
        // Posting to the main looper keeps the view changes on the UI thread. The runnable
        // null-checks its views because the fragment may have lost them within the 500 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new ListContentShowRunnable(obsaLinExerciseDetailsFragment), 500L);
    }
}
