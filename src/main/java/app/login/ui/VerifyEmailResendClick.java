/*
 * Click listener that calls sendNewEmail on the verification view model; unlike the continue
 * button, it shows no dialog.
 */
package app.login.ui;

import android.view.View;

import com.zalnerix.login.fragment.VerifyEmailFragment;

import java.util.Objects;

import app.login.viewmodel.VerifyViewModel;

public final class VerifyEmailResendClick implements View.OnClickListener {
    public final VerifyEmailFragment fragment;

    public VerifyEmailResendClick(VerifyEmailFragment verifyEmailFragment) {
        this.fragment = verifyEmailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VerifyEmailFragment fragment = this.fragment;
        int initialStep = VerifyEmailFragment.initialStep;
        VerifyViewModel viewModel = fragment.getViewModel();
        // A missing view model throws NullPointerException here rather than the tap being silently
        // ignored.
        Objects.requireNonNull(viewModel);
        viewModel.sendNewEmail();
    }
}
