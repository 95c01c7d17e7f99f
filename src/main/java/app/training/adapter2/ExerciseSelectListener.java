/*
 * On click, passes the ExercisesObjectiveFilterItem bound at construction to the exercise list
 * adapter's delegate as the chosen filter item.
 */
package app.training.adapter2;

import android.view.View;

import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem;

public final class ExerciseSelectListener implements View.OnClickListener {

   public final ExerciseListAdapter owner;

   public final ExercisesObjectiveFilterItem exercise;

   public ExerciseSelectListener(ExerciseListAdapter owner, ExercisesObjectiveFilterItem exercise) {
      this.owner = owner;
      this.exercise = exercise;
   }

   @Override
   public final void onClick(View view) {

      ExerciseListAdapter owner = this.owner;
      ExercisesObjectiveFilterItem exercise = this.exercise;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exercise, "$exercise");
      // The item is held directly rather than looked up by position. A null item fails the null
      // check above before the delegate is called.
      owner.delegate.onFilterItemSelected(exercise);
   }
}
