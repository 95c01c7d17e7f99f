/*
 * Click handler that logs a Firebase Analytics event and then navigates along the
 * action_deleteAccountSettingsFragment action through FormatUtils.navigateTo. Logging comes first,
 * so the event is recorded even when navigation is skipped or navController is unassigned.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.util.FormatUtils;

public final class MainSettingsCancelAccountListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public MainSettingsCancelAccountListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        // requireContext throws IllegalStateException when the fragment is detached, so in that
        // case neither logging nor navigation happens.
        Context requireContext = mainSettingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_UserScreen_CancelAccount", "event");
        // The event is logged with no parameters. The same event name is reused on every tap, so
        // each tap counts once.
        FirebaseAnalytics.getInstance(requireContext).logEvent("Evnt_Btn_UserScreen_CancelAccount", null);
        NavController navController = mainSettingsFragment.navController;
        if (navController != null) {
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentDestination = navController.getCurrentDestination();
            // Navigation runs only if the current destination defines this action, which avoids a
            // failing navigate after the screen has already changed.
            if (currentDestination != null && currentDestination.getAction(R.id.action_deleteAccountSettingsFragment) != null) {
                FormatUtils.navigateTo(navController, R.id.action_deleteAccountSettingsFragment, null);
            }
            return;
        }
        // Reached only when navController was never assigned. The event has already been logged by
        // then, and the click throws.
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
}
