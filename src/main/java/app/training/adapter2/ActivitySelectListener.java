/*
 * Click listener that hands the activity captured at construction to the exercise list adapter's
 * delegate.
 */
package app.training.adapter2;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Activity;

public final class ActivitySelectListener implements View.OnClickListener {

   public final ExerciseListAdapter owner;

   public final Activity activity;

   public ActivitySelectListener(ExerciseListAdapter owner, Activity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {

      ExerciseListAdapter owner = this.owner;
      Activity activity = this.activity;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      // The Activity object itself is kept rather than a position, so later changes to the
      // adapter's list do not change which activity is sent.
      owner.delegate.onActivitySelected(activity);
   }
}
