/*
 * Click handler that navigates from the main settings screen along the
 * action_termsOfUseSettingsFragment action, using FormatUtils.navigateTo.
 */
package app.settings.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.util.FormatUtils;

public final class MainSettingsTermsListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public MainSettingsTermsListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        NavController navController = mainSettingsFragment.navController;
        // An unassigned navController makes the click throw UninitializedPropertyAccessException
        // instead of being ignored.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        // Navigation runs only if the current destination defines this action, so a repeated tap
        // after leaving the screen does nothing instead of letting navigate fail.
        if (currentDestination != null && currentDestination.getAction(R.id.action_termsOfUseSettingsFragment) != null) {
            FormatUtils.navigateTo(navController, R.id.action_termsOfUseSettingsFragment, null);
        }
    }
}
