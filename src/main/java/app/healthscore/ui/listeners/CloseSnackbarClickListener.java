/*
 * Closes the fragment's snackbar when tapped; the hiding itself is done by the fragment.
 */
package app.healthscore.ui.listeners;

import android.view.View;

import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

public final class CloseSnackbarClickListener implements View.OnClickListener {
    public final MainHealthScoreFragment fragment;

    public CloseSnackbarClickListener(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Same call as UnderstoodClickListener makes; only the button it is attached to differs.
        fragment.hideSnackbar();
    }
}
