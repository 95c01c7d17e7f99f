/*
 * Turns off the health score message for good and then hides the snackbar.
 */
package app.healthscore.ui.listeners;

import android.view.View;

import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

import app.prefs.entries.InfoMessagePreferences;

public final class NotShowMoreClickListener implements View.OnClickListener {
    public final MainHealthScoreFragment fragment;

    public NotShowMoreClickListener(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        InfoMessagePreferences preferences = fragment.getViewModel().infoMessagePreferences;
        // Writes false under the health score key with apply, which saves asynchronously, then
        // closes the snackbar as the other snackbar buttons do.
        preferences.preferences.edit().putBoolean(preferences.showHealthScoreKey, false).apply();
        fragment.hideSnackbar();
    }
}
