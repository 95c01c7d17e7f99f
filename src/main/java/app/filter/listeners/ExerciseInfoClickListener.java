/*
 * Click handler that hands one captured Exercise to onExerciseSelected on an
 * ExerciseActionListener.
 */
package app.filter.listeners;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import app.training.listeners.ExerciseActionListener;

public final class ExerciseInfoClickListener implements View.OnClickListener {
    public final ExerciseActionListener actions;
    public final Exercise exercise;

    @Override
    public final void onClick(View view) {
        ExerciseActionListener exerciseActionListener = this.actions;
        Exercise exercise = this.exercise;
        // The exercise and listener are final and set in the constructor, so every click reports
        // the same exercise.
        exerciseActionListener.onExerciseSelected(exercise);
    }

    public ExerciseInfoClickListener(ExerciseActionListener exerciseActionListener, Exercise exercise) {
        this.actions = exerciseActionListener;
        this.exercise = exercise;
    }
}
