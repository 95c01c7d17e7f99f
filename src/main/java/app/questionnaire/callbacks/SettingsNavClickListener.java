/*
 * Click handler that opens the settings screen from the questionnaire selection screen through the
 * fragment's nav controller, but only while that screen is the current destination.
 */
package app.questionnaire.callbacks;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final SelectQuestionnairesFragment fragment;

    public SettingsNavClickListener(SelectQuestionnairesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SelectQuestionnairesFragment this$0 = fragment;
        int defaultResult = SelectQuestionnairesFragment.defaultResult;
        NavController navController = this$0.navController;
        // The nav controller can report no current destination, and that case counts as not being
        // on the selection screen.
        NavDestination destination = navController.getCurrentDestination();
        // Navigate only while the selection screen is the current destination
        boolean isOnSelectScreen = false;
        // A repeated tap after navigation has already moved on finds a different destination id
        // and does nothing.
        if (destination != null && R.id.select_questionnaires == destination.getId()) {
            isOnSelectScreen = true;
        }
        if (isOnSelectScreen) {
            navController.navigate(R.id.nav_to_settings, null, null);
        }
    }
}
