/*
 * Save button handler. It shows the loader dialog, then asks the view model to save the selected
 * language. ChangeLanguageResultObserver dismisses the same loader once it receives a result.
 */
package app.settings.listeners;

import android.view.View;

import com.zalnerix.settings.ui.ChangeLanguageFragment;

import app.common.livedata.DialogTimer;
import app.settings.viewmodel.ChangeLanguageViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeLanguageSaveListener implements View.OnClickListener {
    public final ChangeLanguageFragment fragment;

    public ChangeLanguageSaveListener(ChangeLanguageFragment changeLanguageFragment) {
        this.fragment = changeLanguageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeLanguageFragment changeLanguageFragment = this.fragment;
        int requestCode = ChangeLanguageFragment.requestCode;
        Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
        DialogTimer dialogTimer = changeLanguageFragment.fragmentAdapter;
        // A null loader is skipped, and the save still starts without a visible loader.
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        ChangeLanguageViewModel viewModel = changeLanguageFragment.getViewModel();
        // Called after the loader is shown, so the loader is on screen before any result can come
        // back.
        viewModel.saveLanguage();
    }
}
