/*
 * Runs when the session list fragment receives a result: it shows the "already have plan" dialog
 * from PlanDialogFactory in the fragment's child fragment manager. It then schedules
 * SessionListContentRunnable on the main thread half a second later.
 */
package app.obsalin.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.calendar.model.PlanDialogFactory;

import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment;

import support.observer.ResultObserver;

public final class ConfirmDialogObserver implements ResultObserver {

   public final ObsaLinSessionListFragment fragment;

   public ConfirmDialogObserver(ObsaLinSessionListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResult(Object p0) {
      ObsaLinSessionListFragment fragment = this.fragment;
      Boolean confirmed = (Boolean) p0;
      int DEFAULT_INDEX = ObsaLinSessionListFragment.DEFAULT_INDEX;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
      Context context = fragment.requireContext();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // The dialog gets a SessionListLoadingListener bound to the same fragment and is tagged
      // CONFIRM_DIALOG_TAG, so the child fragment manager can find it by that tag.
      PlanDialogFactory.INSTANCE.createAlreadyHavePlanDialog(context, new SessionListLoadingListener(fragment))
            .show(fragment.getChildFragmentManager(), "CONFIRM_DIALOG_TAG");
      // The 500 ms delay is posted to the main looper, so the runnable runs on the UI thread after
      // show() has been called.
      new Handler(Looper.getMainLooper()).postDelayed(new SessionListContentRunnable(fragment), 500);
   }
}
