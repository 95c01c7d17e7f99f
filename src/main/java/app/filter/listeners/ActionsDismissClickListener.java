/*
 * Calls onExerciseStarted on the captured ExerciseActionListener when the attached view is
 * clicked; the listener is null-checked on each click.
 */
package app.filter.listeners;

import android.view.View;

import app.training.listeners.ExerciseActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ActionsDismissClickListener implements View.OnClickListener {
    public final /* synthetic */ ExerciseActionListener actions;

    public /* synthetic */ ActionsDismissClickListener(ExerciseActionListener exerciseActionListener) {
        this.actions = exerciseActionListener;
    }

    @Override
    public final void onClick(View view) {
        ExerciseActionListener exerciseActionListener = this.actions;
        Intrinsics.checkNotNullParameter(exerciseActionListener, "$actions");

        exerciseActionListener.onExerciseStarted();
    }
}
