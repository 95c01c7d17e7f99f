package app.training.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tells the session's actions which session card was picked; the index it passes is position - 1 to
 * skip the header row.
 */
public final class RemoveItemClickListener implements View.OnClickListener {
    public final WorkoutSessionAdapter adapter;
    public final int position;

    public RemoveItemClickListener(WorkoutSessionAdapter workoutSessionAdapter, int position) {
        this.adapter = workoutSessionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WorkoutSessionAdapter workoutSessionAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(workoutSessionAdapter, "this$0");
        workoutSessionAdapter.actions.onPageSelected(position - 1);
    }
}
