/*
 * Moves from the main settings screen to the personal information screen through the fragment's
 * NavController, but only when the current destination offers that action.
 */
package app.settings.listeners;

import androidx.navigation.NavDestination;
import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.util.FormatUtils;

public final class PersonalInfoClickListener implements android.view.View.OnClickListener {
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        NavController navController = mainSettingsFragment.navController;
        // A click while navController is null throws UninitializedPropertyAccessException naming
        // the property; the throw null that follows is never reached.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // Navigate only when the current destination offers this action.
        NavDestination currentDestination = navController.getCurrentDestination();
        // getCurrentDestination is null before a graph is set, and a second quick tap may land on
        // a destination without this action; both cases do nothing.
        if (currentDestination != null && currentDestination.getAction(R.id.action_personalInformationSettingsFragment) != null) {
            FormatUtils.navigateTo(navController, R.id.action_personalInformationSettingsFragment, null);
        }
    }

    public PersonalInfoClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }
}
