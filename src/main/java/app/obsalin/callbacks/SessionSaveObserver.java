/*
 * Handles a Boolean outcome delivered to the session list fragment. On true, it logs an analytics
 * event and navigates to training only when the nav controller is on the self-training session
 * list, then finishes the host activity. On false, it hides the loading overlay, fades the session
 * list back in and shows a long error toast.
 */
package app.obsalin.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment;

import androidx.navigation.NavDestination;
import support.observer.ResultObserver;

public final class SessionSaveObserver implements ResultObserver {

   public final ObsaLinSessionListFragment fragment;

   public SessionSaveObserver(ObsaLinSessionListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResult(Object p0) {
      ObsaLinSessionListFragment fragment = this.fragment;
      Boolean result = (Boolean) p0;
      int DEFAULT_INDEX = ObsaLinSessionListFragment.DEFAULT_INDEX;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
      // A null result fails this null check with an exception before the Boolean is unboxed in the
      // if.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
      if (result) {
         Context context = fragment.requireContext();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         FirebaseAnalytics.getInstance(context).logEvent("View_Training_Workout02", null);
         // navController is a late-initialised field; reading it before it is set throws an
         // uninitialised-property exception instead of carrying on with null.
         NavController navController = fragment.navController;
         if (navController == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(
                  "navController");
            throw null;
         }
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navController, "<this>");
         NavDestination destination = navController.getCurrentDestination();
         // Navigation happens only when the current destination is the session list. With no
         // current destination, or on another screen, navigate is skipped but the activity is
         // still finished.
         boolean isActualFragment = false;
         if (destination != null) {
            if (R.id.self_training_list_sessions == destination.getId()) {
               isActualFragment = true;
            }
         }
         if (isActualFragment) {
            navController.navigate(R.id.nav_to_training, null, null);
         }
         // getActivity() is null once the fragment is detached, and in that case finish is
         // skipped.
         Activity activity = fragment.getActivity();
         if (activity != null) {
            activity.finish();
         }
      } else {
         // Failure branch: undoes the loading state, such as the one RetryClickListener switches
         // to, by hiding the overlay and restoring the list.
         FrameLayout frame_loading = (FrameLayout) fragment.findViewCached(R.id.frame_loading);
         frame_loading.setVisibility(View.GONE);
         RecyclerView container_content = (RecyclerView) fragment.findViewCached(
               R.id.recycler_self_training_content);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(container_content,
               "recycler_self_training_content");
         // The fade-in starts before the view becomes visible, so it plays as the list reappears.
         container_content.startAnimation(
               AnimationUtils.loadAnimation(container_content.getContext(), R.anim.anim_fade_in));
         container_content.setVisibility(View.VISIBLE);
         Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG)
               .show();
      }
   }
}
