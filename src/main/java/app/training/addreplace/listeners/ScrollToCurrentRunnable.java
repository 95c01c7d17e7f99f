/*
 * Smoothly scrolls the training sessions list to the first unfinished session, as the fragment's
 * WorkoutSessionsAdapter reports it. SessionResumeObserver posts this runnable with a 500 ms delay
 * after it attaches a new adapter.
 */
package app.training.addreplace.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;

import app.training.adapter2.WorkoutSessionsAdapter;

public final class ScrollToCurrentRunnable implements Runnable {
    public final SessionsTrainingFragment fragment;

    public ScrollToCurrentRunnable(SessionsTrainingFragment sessionsTrainingFragment) {
        this.fragment = sessionsTrainingFragment;
    }

    private static void scrollToCurrentSession(SessionsTrainingFragment sessionsTrainingFragment) {
        // Nothing happens if the recycler is not found. Position 0 is used when the fragment has
        // no adapter yet, which sends the list to its top.
        if (sessionsTrainingFragment.findViewByIdCached(R.id.recycler_training_sessions) != null) {
            RecyclerView recyclerView = (RecyclerView) sessionsTrainingFragment.findViewByIdCached(R.id.recycler_training_sessions);
            WorkoutSessionsAdapter workoutSessionsAdapter = sessionsTrainingFragment.trainingAdapter;
            recyclerView.smoothScrollToPosition(workoutSessionsAdapter == null ? 0 : workoutSessionsAdapter.firstUnfinishedPosition);
        }
    }

    @Override
    public final void run() {
        scrollToCurrentSession(this.fragment);
    }
}
