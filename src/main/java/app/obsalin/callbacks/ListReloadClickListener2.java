/*
 * On click, puts the exercise list fragment into its loading state and asks the routine view model
 * to check for a new training plan, using the id of the workout info held by ObsaLinViewModel.
 * Nothing here shows the list again; a result callback has to do that.
 */
package app.obsalin.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ListReloadClickListener2 implements View.OnClickListener {
    public final ObsaLinExerciseListFragment fragment;

    public ListReloadClickListener2(ObsaLinExerciseListFragment obsaLinExerciseListFragment) {
        this.fragment = obsaLinExerciseListFragment;
    }

    @Override
    public final void onClick(View view) {
        ObsaLinExerciseListFragment obsaLinExerciseListFragment = this.fragment;
        int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
        // The lookups below are not null-checked, so both views must exist whenever this listener
        // can be clicked.
        Intrinsics.checkNotNullParameter(obsaLinExerciseListFragment, "this$0");
        ((RecyclerView) obsaLinExerciseListFragment.findViewCached(R.id.recycler_self_training_content)).setVisibility(View.GONE);
        ((FrameLayout) obsaLinExerciseListFragment.findViewCached(R.id.frame_loading)).setVisibility(View.VISIBLE);
        // The screen is switched to loading before the request, so the spinner covers the whole
        // wait.
        obsaLinExerciseListFragment.getRoutineViewModel().checkNewTrainingPlan(obsaLinExerciseListFragment.getObsaLinViewModel().getWorkoutInfo().getId());
    }
}
