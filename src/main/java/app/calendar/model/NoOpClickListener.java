package app.calendar.model;

import android.view.View;

/**
 * Shared singleton listener; use INSTANCE rather than creating new ones, since it holds no state.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    // Only reads ExerciseUtils.INSTANCE; the click has no other effect.
    @Override
    public final void onClick(View view) {
        ExerciseUtils exerciseUtils = ExerciseUtils.INSTANCE;
    }
}
