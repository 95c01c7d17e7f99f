/*
 * Click handler whose only effect is calling onExerciseClosed on the ExerciseActionListener given
 * to its constructor; no exercise is passed.
 */
package app.filter.listeners;

import android.view.View;

import app.training.listeners.ExerciseActionListener;

public final class CloseExercisesActionClickListener implements View.OnClickListener {
    public final ExerciseActionListener actions;

    @Override
    public final void onClick(View view) {
        ExerciseActionListener exerciseActionListener = this.actions;
        exerciseActionListener.onExerciseClosed();
    }

    public CloseExercisesActionClickListener(ExerciseActionListener exerciseActionListener) {
        this.actions = exerciseActionListener;
    }
}
