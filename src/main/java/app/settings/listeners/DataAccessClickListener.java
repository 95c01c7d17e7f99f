/*
 * Moves from the main settings screen to the data access screen through the fragment's
 * NavController, and does nothing when the current destination has no such action.
 */
package app.settings.listeners;

import androidx.navigation.NavDestination;
import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.util.FormatUtils;

public final class DataAccessClickListener implements android.view.View.OnClickListener {
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        NavController navController = mainSettingsFragment.navController;
        // A click while navController is still null throws UninitializedPropertyAccessException
        // naming the property; the throw null after it is never reached.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // Navigate only when the current destination offers this action.
        NavDestination currentDestination = navController.getCurrentDestination();
        // After a first tap has navigated away, the new destination may not have this action, so a
        // second quick tap is dropped.
        if (currentDestination != null && currentDestination.getAction(R.id.action_dataAccessSettingsFragment) != null) {
            FormatUtils.navigateTo(navController, R.id.action_dataAccessSettingsFragment, null);
        }
    }

    public DataAccessClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }
}
