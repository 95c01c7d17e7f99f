/*
 * Closes the delete-account settings screen by forwarding the click to the hosting activity's
 * onBackPressed, which applies the same back handling as the system back key.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.DeleteAccountSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountBackClickListener implements View.OnClickListener {
    public final DeleteAccountSettingsFragment fragment;

    public DeleteAccountBackClickListener(DeleteAccountSettingsFragment deleteAccountSettingsFragment) {
        this.fragment = deleteAccountSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeleteAccountSettingsFragment deleteAccountSettingsFragment = this.fragment;
        int i = DeleteAccountSettingsFragment.requestCode;
        Intrinsics.checkNotNullParameter(deleteAccountSettingsFragment, "this$0");
        // getActivity returns null once the fragment is detached, and the click is then ignored.
        ComponentActivity activity = deleteAccountSettingsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
