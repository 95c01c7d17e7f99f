/*
 * On click, puts the exercise details fragment into its loading state and asks the routine view
 * model to check for a new training plan, using the id of the current exercise info. Nothing here
 * shows the list again; that is left to whichever callback handles the check's outcome.
 */
package app.obsalin.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ListReloadClickListener implements View.OnClickListener {
    public final ObsaLinExerciseDetailsFragment fragment;

    public ListReloadClickListener(ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment) {
        this.fragment = obsaLinExerciseDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment = this.fragment;
        int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
        // Unlike the delayed runnables, the lookups below are not null-checked, so both views must
        // exist whenever this listener can be clicked.
        Intrinsics.checkNotNullParameter(obsaLinExerciseDetailsFragment, "this$0");
        ((RecyclerView) obsaLinExerciseDetailsFragment.findViewCached(R.id.recycler_self_training_content)).setVisibility(View.GONE);
        ((FrameLayout) obsaLinExerciseDetailsFragment.findViewCached(R.id.frame_loading)).setVisibility(View.VISIBLE);
        // The views are switched before the request is made, so the loading frame is already up
        // while the check runs.
        obsaLinExerciseDetailsFragment.getRoutineViewModel().checkNewTrainingPlan(obsaLinExerciseDetailsFragment.getExerciseViewModel().getExerciseInfo().getId());
    }
}
