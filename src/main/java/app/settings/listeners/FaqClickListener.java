/*
 * Opens the center's public FAQ URL, read from the settings repository, through a VIEW intent
 * carrying custom tab extras. When the activity cannot be started, a browser-not-found toast is
 * shown instead.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.proyecto.be24fit.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import app.util.FormatUtils;

public final class FaqClickListener implements android.view.View.OnClickListener {
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        Context requireContext = mainSettingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The URL is read outside the try below, so a failure while reading it is not turned into
        // the toast.
        String publicFAQUrl = mainSettingsFragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterSetting().getPublicFAQUrl();
        Intrinsics.checkNotNullParameter(requireContext, "context");
        // Open the URL in a custom tab coloured with the corporate colour.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Bundle bundle = new Bundle();
            // A SESSION extra holding a null binder asks for a custom tab not tied to any session;
            // the key has to be present even without one.
            BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                    ContextCompat.getColor(requireContext, R.color.corporate_color));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // A null URL makes Uri.parse throw, and the catch turns that into the same toast.
            intent.setData(Uri.parse(publicFAQUrl));
            ContextCompat.startActivity(requireContext, intent, null);
        } catch (Exception unused) {
            // Every exception in the block above, including ActivityNotFoundException when nothing
            // can handle the URL, shows this one message.
            FormatUtils.showToastFromResource(requireContext, R.string.txt_url_browser_not_found, requireContext, Toast.LENGTH_LONG);
        }
    }

    public FaqClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }
}
