package app.training.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import app.training.listeners.ExerciseActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a click to the adapter's ExerciseActionListener as onExerciseSelected, passing the
 * exercise for the bound position. This is the same lookup and call that
 * ExerciseDetailsClickListener makes.
 */
public final class ExerciseShowClickListener implements View.OnClickListener {
    public final ExerciseListAdapter adapter;
    public final int position;

    public ExerciseShowClickListener(ExerciseListAdapter exerciseListAdapter, int position) {
        this.adapter = exerciseListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ExerciseListAdapter exerciseListAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(exerciseListAdapter, "this$0");
        ExerciseActionListener exerciseActionListener = exerciseListAdapter.actions;
        // Adapter positions are one ahead of the exercises list, so position 1 maps to the first
        // exercise.
        Object obj = exerciseListAdapter.exercises.get(position - 1);
        Intrinsics.checkNotNullExpressionValue(obj, "listExercise[position - 1]");
        exerciseActionListener.onExerciseSelected((Exercise) obj);
    }
}
