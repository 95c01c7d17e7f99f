/*
 * Click handler that opens the action_basculeConfigFragment destination. It passes a Bundle whose
 * isSettings flag is true, so the target can tell it was opened from settings.
 */
package app.settings.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsBasculeListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public MainSettingsBasculeListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        NavController navController = mainSettingsFragment.navController;
        if (navController != null) {
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentDestination = navController.getCurrentDestination();
            // The action must exist on the current destination; otherwise the click does nothing,
            // because navigate would throw for an unknown action.
            if (currentDestination != null && currentDestination.getAction(R.id.action_basculeConfigFragment) != null) {
                Bundle bundle = new Bundle();
                // The key must match the one the target destination reads, or the flag is lost.
                bundle.putBoolean("isSettings", true);
                navController.navigate(R.id.action_basculeConfigFragment, bundle, null);
            }
            return;
        }
        // Reached only when navController was never assigned, and it throws instead of ignoring
        // the click.
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
}
