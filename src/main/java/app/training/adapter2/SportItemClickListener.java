/*
 * Forwards a click to the adapter's delegate as the sport at the captured position in the sports
 * list.
 */
package app.training.adapter2;

import android.view.View;

public final class SportItemClickListener implements View.OnClickListener {

   public final SportsAndActivitiesAdapter owner;

   public final int position;

   public SportItemClickListener(SportsAndActivitiesAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      SportsAndActivitiesAdapter owner = this.owner;
      int position = this.position;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      // Sports are indexed directly by position, with no offset, unlike the exercise listeners.
      owner.delegate.onSportSelected(owner.getActivitiesAndSportsCenter.getSports().get(position));
   }
}
