/*
 * Shows the exercise actions menu through ExerciseUtils. It passes the clicked view, the fixed
 * menu_exercise_actions resource and the four values captured at construction: edit listener,
 * exercise, position and canEdit.
 */
package app.filter.listeners;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.training.Exercise;

import app.training.listeners.ExerciseEditListener;
import app.calendar.model.ExerciseUtils;

public final class ExerciseOptionsClickListener implements View.OnClickListener {
    public final ExerciseEditListener actions;
    public final Exercise exercise;
    public final int position;
    public final boolean canEdit;

    @Override
    public final void onClick(View view) {
        ExerciseEditListener exerciseEditListener = this.actions;
        Exercise exercise = this.exercise;
        int position = this.position;
        boolean canEdit = this.canEdit;
        ExerciseUtils exerciseUtils = ExerciseUtils.INSTANCE;
        // Position and canEdit pass through unchanged; this listener makes no decision of its own
        // about what the menu offers.
        exerciseUtils.showExerciseMenu(view, R.menu.menu_exercise_actions, exerciseEditListener, exercise, position, canEdit);
    }

    public ExerciseOptionsClickListener(ExerciseEditListener exerciseEditListener, Exercise exercise, int position, boolean canEdit) {
        this.actions = exerciseEditListener;
        this.exercise = exercise;
        this.position = position;
        this.canEdit = canEdit;
    }
}
