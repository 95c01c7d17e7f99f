/*
 * Starts a data download request when its button is clicked. It shows the fragment's loader and
 * then calls dataDownload on the fragment's view model. Nothing here waits for the outcome, so the
 * loader stays up until an observer of the result dismisses it.
 */
package app.settings.listeners;

import android.view.View;

import com.zalnerix.settings.ui.DataDownloadSettingsFragment;

import java.util.Objects;

import app.common.livedata.DialogTimer;
import app.settings.viewmodel.DataDownloadSettingsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DataDownloadClickListener implements View.OnClickListener {
    public final DataDownloadSettingsFragment fragment;

    public DataDownloadClickListener(DataDownloadSettingsFragment dataDownloadSettingsFragment) {
        this.fragment = dataDownloadSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DataDownloadSettingsFragment dataDownloadSettingsFragment = this.fragment;
        int i = DataDownloadSettingsFragment.requestCode;
        Intrinsics.checkNotNullParameter(dataDownloadSettingsFragment, "this$0");
        // The loader is shown first so it covers the request; if there is no loader, the request
        // is still made.
        DialogTimer dialogTimer = dataDownloadSettingsFragment.fragmentAdapter;
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        final DataDownloadSettingsViewModel viewModel = dataDownloadSettingsFragment.getViewModel();
        // Throws NullPointerException if the fragment returns no view model, after the loader has
        // already been shown.
        Objects.requireNonNull(viewModel);
        viewModel.dataDownload();
    }
}
