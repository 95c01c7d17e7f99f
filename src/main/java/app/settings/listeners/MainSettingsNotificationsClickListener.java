/*
 * Opens the notification settings screen when its item is clicked. It navigates through the
 * fragment's NavController only if the current destination defines the action to that screen.
 * Because of this guard, a second tap that arrives after navigation has moved on does not call
 * navigate with an action the new destination lacks.
 */
package app.settings.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import app.util.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsNotificationsClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public MainSettingsNotificationsClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int i = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        NavController navController = mainSettingsFragment.navController;
        if (navController != null) {
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentDestination = navController.getCurrentDestination();
            // Both a missing current destination and a destination without this action make the
            // click a no-op.
            if (currentDestination != null && currentDestination.getAction(R.id.action_notificationNoticesSettingsFragment) != null) {
                FormatUtils.navigateTo(navController, R.id.action_notificationNoticesSettingsFragment, null);
                return;
            }
            return;
        }
        // A null navController means the fragment's lateinit property was never initialized; this
        // throws, so the throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
}
