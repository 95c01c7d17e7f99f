/*
 * Moves the workout session pager one page back on click, but only from positions up to the
 * adapter's first unfinished position.
 */
package app.training.adapter2;

import android.view.View;

public final class CounterDecrementListener implements View.OnClickListener {

   public final int position;

   public final WorkoutSessionsAdapter owner;

   public CounterDecrementListener(int position, WorkoutSessionsAdapter owner) {
      this.position = position;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {

      int position = this.position;
      WorkoutSessionsAdapter owner = this.owner;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      // Example: with firstUnfinishedPosition 3, a click at position 2 selects page 1, while a
      // click at 5 does nothing; position 0 would pass -1.
      if (position <= owner.firstUnfinishedPosition) {

         owner.actions.onPageSelected(position - 1);
      }
   }
}
