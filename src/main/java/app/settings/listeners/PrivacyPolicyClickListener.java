/*
 * Logs the Evnt_Btn_UserScreen_PrivacyPolicy analytics event and opens the center's public LOPD
 * URL through a VIEW intent with custom tab extras. It falls back to a browser-not-found toast
 * when the URL cannot be read or cannot be opened.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.settings.viewmodel.SettingsViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.util.FormatUtils;

public final class PrivacyPolicyClickListener implements android.view.View.OnClickListener {
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        Context requireContext = mainSettingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_UserScreen_PrivacyPolicy", "event");
        // The event is logged before the URL is read, so it is recorded even when opening fails.
        FirebaseAnalytics.getInstance(requireContext).logEvent("Evnt_Btn_UserScreen_PrivacyPolicy", null);
        Context requireContext2 = mainSettingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        SettingsViewModel viewModel = mainSettingsFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // The URL starts as null so a failure in the lookup below leaves it null instead of ending
        // the click.
        String publicLOPDUrl = null;
        try {
            // Any exception while reading the center settings, such as a null object in the chain,
            // is swallowed here.
            publicLOPDUrl = viewModel.getSettingsRepository().getCenterSettingAndPermission().getCenterSetting().getPublicLOPDUrl();
        } catch (Exception e) {
            // Without center settings the URL stays unset.
        }
        Intrinsics.checkNotNullParameter(requireContext2, "context");
        // Open the URL in a custom tab coloured with the corporate colour.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Bundle bundle = new Bundle();
            // The SESSION extra with a null binder asks for a custom tab without a session; custom
            // tab handlers look for the key itself.
            BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                    ContextCompat.getColor(requireContext2, R.color.corporate_color));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // When the URL is still null, Uri.parse throws and the catch shows the
            // browser-not-found toast instead.
            intent.setData(Uri.parse(publicLOPDUrl));
            ContextCompat.startActivity(requireContext2, intent, null);
        } catch (Exception unused) {
            // A missing URL and a URL that no app can handle both end in this same message.
            FormatUtils.showToastFromResource(requireContext2, R.string.txt_url_browser_not_found, requireContext2, Toast.LENGTH_LONG);
        }
    }

    public PrivacyPolicyClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }
}
