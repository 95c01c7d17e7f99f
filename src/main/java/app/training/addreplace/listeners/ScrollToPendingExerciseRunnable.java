/*
 * Smoothly scrolls the workout list toward the first pending exercise, one that is not completed
 * and has empty validation and cancellation dates. This is the same test
 * FinishWorkoutClickListener uses. The exercises come from the fragment's WorkoutViewModel, and
 * nothing happens if the recycler view is not found.
 */
package app.training.addreplace.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment;

import app.trainingsession.addreplace.WorkoutViewModel;

public final class ScrollToPendingExerciseRunnable implements Runnable {
    public final WorkoutFragment fragment;

    public ScrollToPendingExerciseRunnable(WorkoutFragment workoutFragment) {
        this.fragment = workoutFragment;
    }

    // Scrolls one position past the first exercise that is not completed, validated or cancelled.
    private static void scrollToPendingExercise(WorkoutFragment workoutFragment) {
        if (workoutFragment.findCachedView(R.id.recycler_workout) != null) {
            RecyclerView recyclerView = (RecyclerView) workoutFragment.findCachedView(R.id.recycler_workout);
            WorkoutViewModel viewModel = workoutFragment.getViewModel();
            int size = viewModel.exercises.size();
            // -1 marks that no pending exercise has been found.
            int pendingIndex = -1;
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                // next is computed up front, and the break exits before index moves, leaving it on
                // the pending exercise.
                int next = index + 1;
                if (!viewModel.exercises.get(index).isCompleted()) {
                    String dateValidation = viewModel.exercises.get(index).getDateValidation();
                    if (dateValidation == null || dateValidation.length() == 0) {
                        String dateCancelation = viewModel.exercises.get(index).getDateCancelation();
                        if (dateCancelation == null || dateCancelation.length() == 0) {
                            pendingIndex = index;
                            break;
                        }
                    }
                }
                index = next;
            }
            // With no pending exercise the list goes to position 0. Example: if exercises 0 and 1
            // are done and 2 is pending, pendingIndex is 2 and the target position is 3; if all
            // are done, the target is 0.
            int position = 0;
            if (pendingIndex != -1) {
                position = pendingIndex + 1;
            }
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public final void run() {
        scrollToPendingExercise(this.fragment);
    }
}
