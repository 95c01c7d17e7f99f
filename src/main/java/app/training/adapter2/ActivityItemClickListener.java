/*
 * Forwards a row click to the adapter's delegate as the activity at the captured position in the
 * activities list.
 */
package app.training.adapter2;

import android.view.View;

public final class ActivityItemClickListener implements View.OnClickListener {

   public final SportsAndActivitiesAdapter owner;

   public final int position;

   public ActivityItemClickListener(SportsAndActivitiesAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      SportsAndActivitiesAdapter owner = this.owner;
      int position = this.position;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      // The position is fixed at construction but indexes the list as it is at click time; an
      // index past the end throws.
      owner.delegate.onActivitySelected(owner.getActivitiesAndSportsCenter.getActivities().get(position));
   }
}
