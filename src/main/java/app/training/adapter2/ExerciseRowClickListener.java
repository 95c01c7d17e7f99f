/*
 * Sends the exercise for the clicked row to WorkoutListAdapter's actions, using the same lookup as
 * ExerciseClickListener.
 */
package app.training.adapter2;

import android.view.View;

public final class ExerciseRowClickListener implements View.OnClickListener {

   public final WorkoutListAdapter owner;

   public final int position;

   public ExerciseRowClickListener(WorkoutListAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {

      WorkoutListAdapter owner = this.owner;
      int position = this.position;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");

      // The adapter position minus one gives the exercise index, so row 3 selects
      // exercises.get(2).
      owner.actions.onExerciseSelected(owner.exercises.get(position - 1));
   }
}
