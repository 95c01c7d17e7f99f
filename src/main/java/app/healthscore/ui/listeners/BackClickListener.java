/*
 * Forwards a tap to the host activity's back handling.
 */
package app.healthscore.ui.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

public final class BackClickListener implements View.OnClickListener {
    public final MainHealthScoreFragment fragment;

    public BackClickListener(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time; a detached fragment yields null, and the tap then does nothing.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
