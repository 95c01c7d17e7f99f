/*
 * Shows the training progress snackbar with a given percentage; SessionResumeObserver posts it to
 * the main thread after a delay. It writes the percentage text and the progress bar, and wires the
 * close icon to HideSnackbarClickListener. It also gives the snackbar body NoOpClickListener, then
 * slides the snackbar up into view.
 */
package app.training.addreplace.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;

import java.util.Arrays;

public final class ProgressSnackbarRunnable implements Runnable {
    public final SessionsTrainingFragment fragment;
    public final int percent;

    public ProgressSnackbarRunnable(SessionsTrainingFragment sessionsTrainingFragment, int percent) {
        this.fragment = sessionsTrainingFragment;
        this.percent = percent;
    }

    private static void showProgressSnackbar(SessionsTrainingFragment sessionsTrainingFragment, int percent) {
        // When the snackbar lookup returns null the runnable does nothing, since every later step
        // works on that view.
        if (sessionsTrainingFragment.findViewByIdCached(R.id.snackbar_training_progress) != null) {
            ((TextView) sessionsTrainingFragment.findViewByIdCached(R.id.snackbar_training_progress).findViewById(R.id.snackbar_training_progress_percent)).setText(String.format("%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(percent)}, 1)));
            sessionsTrainingFragment.findViewByIdCached(R.id.snackbar_training_progress).findViewById(R.id.iv_snackbar_training_progress_close).setOnClickListener(new HideSnackbarClickListener(sessionsTrainingFragment));
            // The body gets an empty click listener, so tapping the snackbar itself does nothing
            // and only the close icon hides it.
            sessionsTrainingFragment.findViewByIdCached(R.id.snackbar_training_progress).setOnClickListener(NoOpClickListener.instance);
            ((ProgressBar) sessionsTrainingFragment.findViewByIdCached(R.id.snackbar_training_progress).findViewById(R.id.snackbar_training_progress_progress)).setProgress(percent);
            View snackbarView = sessionsTrainingFragment.findViewByIdCached(R.id.snackbar_training_progress);
            snackbarView.startAnimation(AnimationUtils.loadAnimation(snackbarView.getContext(), R.anim.anim_bottom_up));
            snackbarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void run() {
        showProgressSnackbar(this.fragment, this.percent);
    }
}
