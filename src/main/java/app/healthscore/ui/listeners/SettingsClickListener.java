/*
 * Navigates to the settings destination when tapped.
 */
package app.healthscore.ui.listeners;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final MainHealthScoreFragment fragment;

    public SettingsClickListener(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Passes no arguments and no navigation options, in the same way as
        // QuestionnairesClickListener.
        fragment.navController.navigate(R.id.nav_to_settings, null, null);
    }
}
