/*
 * Click handler that calls onExerciseAddClicked on an ExerciseEditListener. It captures no
 * exercise or position, so one instance can serve any row.
 */
package app.filter.listeners;

import android.view.View;

import app.training.listeners.ExerciseEditListener;

public final class ExpandExercisesClickListener implements View.OnClickListener {
    public final ExerciseEditListener actions;

    @Override
    public final void onClick(View view) {
        ExerciseEditListener exerciseEditListener = this.actions;
        exerciseEditListener.onExerciseAddClicked();
    }

    public ExpandExercisesClickListener(ExerciseEditListener exerciseEditListener) {
        this.actions = exerciseEditListener;
    }
}
