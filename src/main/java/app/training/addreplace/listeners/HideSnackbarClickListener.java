/*
 * Hides the training progress snackbar when its close icon is clicked, playing a slide-down
 * animation. ProgressSnackbarRunnable installs this listener each time it shows the snackbar.
 */
package app.training.addreplace.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.proyecto.be24fit.R;
import com.zalnerix.training.trainingsession.fragment.SessionsTrainingFragment;

public final class HideSnackbarClickListener implements View.OnClickListener {
    public final SessionsTrainingFragment fragment;

    public HideSnackbarClickListener(SessionsTrainingFragment sessionsTrainingFragment) {
        this.fragment = sessionsTrainingFragment;
    }

    private static void hideSnackbar(SessionsTrainingFragment sessionsTrainingFragment, View view) {
        View snackbarView = sessionsTrainingFragment.findViewByIdCached(R.id.snackbar_training_progress);
        snackbarView.startAnimation(AnimationUtils.loadAnimation(snackbarView.getContext(), R.anim.anim_bottom_down));
        // GONE removes the snackbar from layout as well as from view, so it stays hidden until the
        // progress runnable shows it again.
        snackbarView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        hideSnackbar(this.fragment, view);
    }
}
