/*
 * Closes the data-download settings screen by forwarding the click to the hosting activity's
 * onBackPressed, which runs the same back handling as the system back key.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.DataDownloadSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DataDownloadBackClickListener implements View.OnClickListener {
    public final DataDownloadSettingsFragment fragment;

    public DataDownloadBackClickListener(DataDownloadSettingsFragment dataDownloadSettingsFragment) {
        this.fragment = dataDownloadSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DataDownloadSettingsFragment dataDownloadSettingsFragment = this.fragment;
        int i = DataDownloadSettingsFragment.requestCode;
        Intrinsics.checkNotNullParameter(dataDownloadSettingsFragment, "this$0");
        // getActivity returns null after the fragment detaches; the click then does nothing.
        ComponentActivity activity = dataDownloadSettingsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
