/*
 * Reports a click on an exercise row to the adapter's ExerciseActionListener as
 * onExerciseSelected, passing the exercise the row stands for. The adapter and position are fixed
 * when the listener is created.
 */
package app.training.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;

import app.training.listeners.ExerciseActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseDetailsClickListener implements View.OnClickListener {
    public final ExerciseListAdapter adapter;
    public final int position;

    public ExerciseDetailsClickListener(ExerciseListAdapter exerciseListAdapter, int position) {
        this.adapter = exerciseListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ExerciseListAdapter exerciseListAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(exerciseListAdapter, "this$0");
        ExerciseActionListener exerciseActionListener = exerciseListAdapter.actions;
        // Adapter positions are one ahead of the exercises list: position 3 reads element 2. A
        // listener built for position 0 would ask for index -1 and throw.
        Object obj = exerciseListAdapter.exercises.get(position - 1);
        Intrinsics.checkNotNullExpressionValue(obj, "listExercise[position - 1]");
        exerciseActionListener.onExerciseSelected((Exercise) obj);
    }
}
