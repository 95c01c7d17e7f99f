/*
 * Closes the terms of use settings screen by forwarding the click to the hosting activity's
 * onBackPressed, which runs the same back handling as the system back key.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.TermsOfUseSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TermsOfUseBackClickListener implements View.OnClickListener {
    public final TermsOfUseSettingsFragment fragment;

    public TermsOfUseBackClickListener(TermsOfUseSettingsFragment termsOfUseSettingsFragment) {
        this.fragment = termsOfUseSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TermsOfUseSettingsFragment termsOfUseSettingsFragment = this.fragment;
        int i = TermsOfUseSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(termsOfUseSettingsFragment, "this$0");
        // getActivity is null after the fragment detaches, in which case the click is ignored.
        ComponentActivity activity = termsOfUseSettingsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
