/*
 * Click handler that sends a back press to the host activity of the main settings screen.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.MainSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsBackListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public MainSettingsBackListener(MainSettingsFragment mainSettingsFragment) {
        this.fragment = mainSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainSettingsFragment mainSettingsFragment = this.fragment;
        int defaultValue = MainSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
        ComponentActivity activity = mainSettingsFragment.getActivity();
        // A detached fragment has no activity, so in that case the click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
