/*
 * On click, hides the session list, shows the loading overlay and asks the routine view model to
 * check for a new training plan for the current workout header id.
 */
package app.obsalin.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment;

public final class RetryClickListener implements View.OnClickListener {

   public final ObsaLinSessionListFragment fragment;

   public RetryClickListener(ObsaLinSessionListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View p0) {
      ObsaLinSessionListFragment fragment = this.fragment;
      int DEFAULT_INDEX = ObsaLinSessionListFragment.DEFAULT_INDEX;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
      ((RecyclerView) fragment.findViewCached(R.id.recycler_self_training_content)).setVisibility(
            View.GONE);
      ((FrameLayout) fragment.findViewCached(R.id.frame_loading)).setVisibility(View.VISIBLE);
      // The workout header id comes from the session view model. Nothing here hides the loading
      // frame again; in this package, WorkoutSessionObserver and SessionSaveObserver's failure
      // branch set it back to GONE.
      fragment.getRoutineViewModel().checkNewTrainingPlan(fragment.getSessionViewModel().getIdWorkoutHeader());
   }
}
