/*
 * Brings the exercise list fragment out of its loading state: the content RecyclerView is made
 * visible and frame_loading is hidden. ListConfirmDialogObserver posts it after 500 ms. Each view
 * comes from findViewCached and is skipped when the lookup returns null, so running it after the
 * fragment's views are gone changes nothing.
 */
package app.obsalin.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ListContentShowRunnable2 implements Runnable {
    public final ObsaLinExerciseListFragment fragment;

    public ListContentShowRunnable2(ObsaLinExerciseListFragment obsaLinExerciseListFragment) {
        this.fragment = obsaLinExerciseListFragment;
    }

    @Override
    public final void run() {
        ObsaLinExerciseListFragment obsaLinExerciseListFragment = this.fragment;
        int defaultIndex = ObsaLinExerciseListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinExerciseListFragment, "this$0");
        // The view is looked up twice: once for the null check and once for the call.
        if (((RecyclerView) obsaLinExerciseListFragment.findViewCached(R.id.recycler_self_training_content)) != null) {
            ((RecyclerView) obsaLinExerciseListFragment.findViewCached(R.id.recycler_self_training_content)).setVisibility(View.VISIBLE);
        }
        if (((FrameLayout) obsaLinExerciseListFragment.findViewCached(R.id.frame_loading)) != null) {
            ((FrameLayout) obsaLinExerciseListFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        }
    }
}
