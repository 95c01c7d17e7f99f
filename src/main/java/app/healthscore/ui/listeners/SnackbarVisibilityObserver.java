/*
 * Shows the health score snackbar when the observed flag is true, first wiring its close,
 * understood and not-show-more buttons to their listeners.
 */
package app.healthscore.ui.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

public final class SnackbarVisibilityObserver implements Observer<Boolean> {
    public final MainHealthScoreFragment fragment;

    public SnackbarVisibilityObserver(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean show) {
        // A false value does nothing here; hiding is done by the fragment's hideSnackbar, which
        // those button listeners call.
        if (show) {
            fragment.findCachedViewById(R.id.btn_snack_health_score_close).setOnClickListener(
                    new CloseSnackbarClickListener(fragment)
            );
            fragment.findCachedViewById(R.id.btn_snack_health_score_understood).setOnClickListener(
                    new UnderstoodClickListener(fragment)
            );
            fragment.findCachedViewById(R.id.btn_snack_health_score_not_show_more).setOnClickListener(
                    new NotShowMoreClickListener(fragment)
            );
            // Listeners are attached before the snackbar appears, so its buttons respond as soon
            // as it is visible.
            View snackbar = fragment.findCachedViewById(R.id.snackbar_health_score);
            snackbar.startAnimation(AnimationUtils.loadAnimation(snackbar.getContext(), R.anim.anim_bottom_up));
            snackbar.setVisibility(View.VISIBLE);
        }
    }
}
