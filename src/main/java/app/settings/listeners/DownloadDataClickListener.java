/*
 * Logs the Evnt_Btn_UserScreen_DownloadMyData event to Firebase Analytics and then moves from the
 * main settings screen to the data download screen, if the current destination offers that action.
 */
package app.settings.listeners;

import androidx.navigation.NavDestination;
import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.util.FormatUtils;

public final class DownloadDataClickListener implements android.view.View.OnClickListener {
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        // requireContext throws IllegalStateException when the fragment is not attached, so such a
        // click fails before anything is logged.
        Context requireContext = mainSettingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_UserScreen_DownloadMyData", "event");
        // The event is logged with no parameters and before the navigation check, so it is
        // recorded even when the tap does not navigate.
        FirebaseAnalytics.getInstance(requireContext).logEvent("Evnt_Btn_UserScreen_DownloadMyData", null);
        NavController navController = mainSettingsFragment.navController;
        // A null navController throws UninitializedPropertyAccessException naming it; the throw
        // null after it is never reached.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // Navigate only when the current destination offers this action.
        NavDestination currentDestination = navController.getCurrentDestination();
        // A repeated tap after navigating finds no such action on the new destination and is
        // ignored.
        if (currentDestination != null && currentDestination.getAction(R.id.action_dataDownloadSettingsFragment) != null) {
            FormatUtils.navigateTo(navController, R.id.action_dataDownloadSettingsFragment, null);
        }
    }

    public DownloadDataClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }
}
