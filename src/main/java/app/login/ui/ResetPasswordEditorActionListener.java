package app.login.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zalnerix.login.fragment.ResetPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * This implements an onEditorActionListener for the email input in the reset password fragment.
 * When the "done" action is triggered, this listener sends a request to reset the password using
 * the email entered in the input field.
 */
public final class ResetPasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final ResetPasswordFragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        int i2 = ResetPasswordFragment.defaultState;

        Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
        boolean z = true;
        // 6 is the IME "done" action; only that action sends the request and is reported as
        // handled.
        if (i != 6) {
            z = false;
        } else {
            // The text comes from the view that raised the action, not from a looked-up field.
            resetPasswordFragment.getViewModel().sendResetPasswordEmail(textView.getText().toString());
        }
        return z;
    }

    public ResetPasswordEditorActionListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }
}
