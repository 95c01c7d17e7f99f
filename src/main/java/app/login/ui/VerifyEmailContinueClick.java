/*
 * Click listener for the continue button of email verification: it shows the fragment's countdown
 * dialog and calls checkEmail on the view model. VerifyEmailResultObserver2 dismisses this same
 * dialog.
 */
package app.login.ui;

import android.view.View;

import com.zalnerix.login.fragment.VerifyEmailFragment;

import java.util.Objects;

import app.common.livedata.DialogTimer;
import app.login.viewmodel.VerifyViewModel;

public final class VerifyEmailContinueClick implements View.OnClickListener {
    public final VerifyEmailFragment fragment;

    public VerifyEmailContinueClick(VerifyEmailFragment verifyEmailFragment) {
        this.fragment = verifyEmailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VerifyEmailFragment fragment = this.fragment;
        int initialStep = VerifyEmailFragment.initialStep;
        // The dialog is shown before checkEmail runs; a null dialog only skips the display.
        DialogTimer dialogTimer = fragment.countdownDialog;
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        VerifyViewModel viewModel = fragment.getViewModel();
        // Throws NullPointerException if the fragment has no view model.
        Objects.requireNonNull(viewModel);
        viewModel.checkEmail();
    }
}
