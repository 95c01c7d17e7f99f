/*
 * Navigates from the health score screen to the questionnaires destination on tap.
 */
package app.healthscore.ui.listeners;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.healthscore.ui.fragments.MainHealthScoreFragment;

public final class QuestionnairesClickListener implements View.OnClickListener {
    public final MainHealthScoreFragment fragment;

    public QuestionnairesClickListener(MainHealthScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // No arguments and no navigation options are passed, so the destination gets its defaults.
        fragment.navController.navigate(
                R.id.nav_to_questionnaries, null, null
        );
    }
}
