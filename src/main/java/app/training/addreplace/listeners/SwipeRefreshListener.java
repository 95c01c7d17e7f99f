/*
 * Turns a pull-to-refresh gesture on the training sessions list into a new training data request
 * on the fragment's SessionsTrainingViewModel.
 */
package app.training.addreplace.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;

import app.trainingsession.addreplace.SessionsTrainingViewModel;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SessionsTrainingFragment fragment;

    public SwipeRefreshListener(SessionsTrainingFragment fragment) {
        this.fragment = fragment;
    }

    private static void refresh(SessionsTrainingFragment sessionsTrainingFragment) {
        SessionsTrainingViewModel sessionsViewModel = sessionsTrainingFragment.getSessionsViewModel();
        // This listener does not stop the spinner; SessionResumeObserver calls
        // setRefreshing(false) on each update it receives.
        sessionsViewModel.requestTrainingData();
    }

    @Override
    public final void onRefresh() {
        refresh(this.fragment);
    }
}
