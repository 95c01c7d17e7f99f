/*
 * Reports a click on an exercise row to the adapter's actions, passing the exercise at the
 * captured position.
 */
package app.training.adapter2;

import android.view.View;

public final class ExerciseClickListener implements View.OnClickListener {

   public final WorkoutListAdapter owner;

   public final int position;

   public ExerciseClickListener(WorkoutListAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      WorkoutListAdapter owner = this.owner;
      int position = this.position;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
      // Positions are offset by one against the exercises list: position 1 maps to
      // exercises.get(0), and position 0 would throw.
      owner.actions.onExerciseSelected(owner.exercises.get(position - 1));
   }
}
