/*
 * Receives the loaded WorkoutSession for the session list fragment and hides the loading overlay
 * first in every case. A non-null session becomes the list's adapter, with clicks routed through
 * SessionClickHandler. The assign-routine button slides up into view and the list is animated
 * through FormatUtils. A null session only produces a short error toast.
 */
package app.obsalin.callbacks;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.training.adapter.WorkoutSessionAdapter;
import app.util.FormatUtils;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.workout.WorkoutSession;
import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment;

import support.observer.ResultObserver;

import kotlin.Unit;

public final class WorkoutSessionObserver implements ResultObserver {

   public final ObsaLinSessionListFragment fragment;

   public WorkoutSessionObserver(ObsaLinSessionListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResult(Object p0) {
      ObsaLinSessionListFragment fragment = this.fragment;
      WorkoutSession session = (WorkoutSession) p0;
      int DEFAULT_INDEX = ObsaLinSessionListFragment.DEFAULT_INDEX;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
      ((FrameLayout) fragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
      // handled stays null unless the session branch runs, so null here means no session arrived
      // and the toast is shown.
      Unit handled = null;
      if (session != null) {
         ((RecyclerView) fragment.findViewCached(R.id.recycler_self_training_content)).setAdapter(
               new WorkoutSessionAdapter(new SessionClickHandler(fragment, session), session));
         // The assign-routine button appears only once a session is bound; its bottom-up animation
         // starts before it is made visible.
         FrameLayout frame_action_button = (FrameLayout) fragment.findViewCached(
               R.id.layout_button_assign_routine);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frame_action_button,
               "layout_button_assign_routine");
         frame_action_button.startAnimation(
               AnimationUtils.loadAnimation(frame_action_button.getContext(), R.anim.anim_bottom_up));
         frame_action_button.setVisibility(View.VISIBLE);
         RecyclerView recycler = (RecyclerView) fragment.findViewCached(
               R.id.recycler_self_training_content);
         // FormatUtils gets the same recycler in both view arguments, with their labels, the
         // fade-in animation and 0; what it shows or hides is decided there.
         FormatUtils.startAnimationAndHide(recycler, "recycler_self_training_content", recycler, "view",
               R.anim.anim_fade_in, 0);
         handled = Unit.INSTANCE;
      }
      if (handled == null) {
         Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT)
               .show();
      }
   }
}
