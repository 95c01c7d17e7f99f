package app.login.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.ResetPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a ClickListener implementation for a "Send Reset Password" button in a ResetPasswordFragment.
 * It sends a request to reset the user's password with the email address entered in the corresponding text field.
 */
public final class ResetPasswordSendClickListener implements View.OnClickListener {
    public final ResetPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        int i = ResetPasswordFragment.defaultState;

        Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
        // String.valueOf turns a null editable into the text "null", which is then sent as the
        // address.
        resetPasswordFragment.getViewModel().sendResetPasswordEmail(String.valueOf(((TextInputEditText) resetPasswordFragment.findCachedView(R.id.et_email_reset)).getText()));
    }

    public ResetPasswordSendClickListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }
}
