/*
 * Click handler that tells an ExerciseEditListener to close the current exercise. It calls
 * onExerciseClosed through an ExerciseActionListener reference, which the assignment shows is a
 * supertype of ExerciseEditListener.
 */
package app.filter.listeners;

import android.view.View;

import app.training.listeners.ExerciseActionListener;
import app.training.listeners.ExerciseEditListener;

public final class CloseEditedExerciseClickListener implements View.OnClickListener {
    public final ExerciseEditListener actions;

    @Override
    public final void onClick(View view) {
        ExerciseActionListener exerciseActionListener = this.actions;
        exerciseActionListener.onExerciseClosed();
    }

    public CloseEditedExerciseClickListener(ExerciseEditListener exerciseEditListener) {
        this.actions = exerciseEditListener;
    }
}
