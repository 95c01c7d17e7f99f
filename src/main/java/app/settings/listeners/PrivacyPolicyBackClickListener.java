/*
 * Closes the privacy policy screen by forwarding the click to the hosting activity's
 * onBackPressed, so the same back handling as the system back key applies.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.PrivacyPolicyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyBackClickListener implements View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyPolicyBackClickListener(PrivacyPolicyFragment privacyPolicyFragment) {
        this.fragment = privacyPolicyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrivacyPolicyFragment privacyPolicyFragment = this.fragment;
        int i = PrivacyPolicyFragment.defaultValue;
        Intrinsics.checkNotNullParameter(privacyPolicyFragment, "this$0");
        // getActivity returns null once the fragment is detached; the click then does nothing.
        ComponentActivity activity = privacyPolicyFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
