/*
 * Closes the data-access settings screen by forwarding the click to the hosting activity's
 * onBackPressed, so the same back handling as the system back key applies.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.DataAccessSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DataAccessBackClickListener implements View.OnClickListener {
    public final DataAccessSettingsFragment fragment;

    public DataAccessBackClickListener(DataAccessSettingsFragment dataAccessSettingsFragment) {
        this.fragment = dataAccessSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DataAccessSettingsFragment dataAccessSettingsFragment = this.fragment;
        int i = DataAccessSettingsFragment.requestCode;
        Intrinsics.checkNotNullParameter(dataAccessSettingsFragment, "this$0");
        // getActivity is null once the fragment is detached; the click is then ignored.
        ComponentActivity activity = dataAccessSettingsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
