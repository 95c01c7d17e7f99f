/*
 * Click handler that holds an ExerciseActionListener fixed at construction. Each click calls its
 * onExerciseClosed, with no argument and no other effect.
 */
package app.filter.listeners;

import android.view.View;

import app.training.listeners.ExerciseActionListener;

public final class CloseExerciseActionClickListener implements View.OnClickListener {
    public final ExerciseActionListener actions;

    @Override
    public final void onClick(View view) {
        ExerciseActionListener exerciseActionListener = this.actions;
        exerciseActionListener.onExerciseClosed();
    }

    public CloseExerciseActionClickListener(ExerciseActionListener exerciseActionListener) {
        this.actions = exerciseActionListener;
    }
}
