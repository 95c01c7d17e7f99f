/*
 * Click handler that logs a Firebase Analytics event and then navigates along the
 * action_changeLanguageFragment action through FormatUtils.navigateTo. Logging comes first, so the
 * event is recorded even when navigation is skipped or navController is unassigned.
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

public final class MainSettingsChangeDataListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public MainSettingsChangeDataListener(MainSettingsFragment mainSettingsFragment) {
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
        Intrinsics.checkNotNullParameter("Evnt_Btn_UserScreen_ChangeMyData", "event");
        // The event is logged with no parameters, and it is logged before any navigation check.
        FirebaseAnalytics.getInstance(requireContext).logEvent("Evnt_Btn_UserScreen_ChangeMyData", null);
        NavController navController = mainSettingsFragment.navController;
        if (navController != null) {
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentDestination = navController.getCurrentDestination();
            // The destination opened is the change-language one. Navigation runs only if the
            // current destination defines that action.
            if (currentDestination != null && currentDestination.getAction(R.id.action_changeLanguageFragment) != null) {
                FormatUtils.navigateTo(navController, R.id.action_changeLanguageFragment, null);
            }
            return;
        }
        // Reached only when navController was never assigned. The event has already been logged by
        // then, and the click throws.
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
}
