/*
 * On click, sends the Sport captured at construction to the exercise list adapter's delegate.
 */
package app.training.adapter2;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.Sport;

public final class SportSelectListener implements View.OnClickListener {

   public final ExerciseListAdapter owner;

   public final Sport sport;

   public SportSelectListener(ExerciseListAdapter owner, Sport sport) {
      this.owner = owner;
      this.sport = sport;
   }

   @Override
   public final void onClick(View view) {

      ExerciseListAdapter owner = this.owner;
      Sport sport = this.sport;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sport, "$sport");
      // The same delegate receives activities through ActivitySelectListener and filter items
      // through ExerciseSelectListener.
      owner.delegate.onSportSelected(sport);
   }
}
