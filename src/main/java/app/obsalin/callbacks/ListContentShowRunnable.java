/*
 * Brings the exercise details fragment out of its loading state: the content RecyclerView is made
 * visible and the frame_loading overlay is hidden. ObsaLinConfirmDialogObserver posts it with a
 * 500 ms delay. Each view is fetched through findViewCached and skipped when the lookup returns
 * null, so a late run after the views are gone changes nothing.
 */
package app.obsalin.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ListContentShowRunnable implements Runnable {
    public final ObsaLinExerciseDetailsFragment fragment;

    public ListContentShowRunnable(ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment) {
        this.fragment = obsaLinExerciseDetailsFragment;
    }

    @Override
    public final void run() {
        ObsaLinExerciseDetailsFragment obsaLinExerciseDetailsFragment = this.fragment;
        int defaultIndex = ObsaLinExerciseDetailsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinExerciseDetailsFragment, "this$0");
        // The view is looked up twice: once for the null check and once for the call.
        if (((RecyclerView) obsaLinExerciseDetailsFragment.findViewCached(R.id.recycler_self_training_content)) != null) {
            ((RecyclerView) obsaLinExerciseDetailsFragment.findViewCached(R.id.recycler_self_training_content)).setVisibility(View.VISIBLE);
        }
        if (((FrameLayout) obsaLinExerciseDetailsFragment.findViewCached(R.id.frame_loading)) != null) {
            ((FrameLayout) obsaLinExerciseDetailsFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        }
    }
}
