/*
 * Unlinks the fitness account through FitnessHelper.aggregator, hides the unlink button on the
 * main settings screen and confirms with a toast.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.common.livedata.FitnessHelper;
import com.proyecto.be24fit.R;
import com.zalnerix.settings.component.ButtonSettings;
import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UnlinkGoogleFitClickListener implements android.view.View.OnClickListener {
    public final MainSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        Context context = mainSettingsFragment.getContext();
        // Without a context the fragment is not attached, so nothing is unlinked or hidden and no
        // toast appears.
        if (context != null) {
            FitnessHelper.aggregator.unlinkAccount(context);
            ((ButtonSettings) mainSettingsFragment.findCachedView(R.id.settings_unlink_google_fit)).setVisibility(View.GONE);
            Toast.makeText(context, R.string.txt_unlink_google_fit_success, Toast.LENGTH_LONG).show();
        }
    }

    public UnlinkGoogleFitClickListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }
}
