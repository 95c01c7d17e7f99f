package app.login.ui;

import androidx.lifecycle.Observer;

import com.zalnerix.login.fragment.ResetPasswordFragment;

import app.common.livedata.DialogTimer;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is an implementation of the Observer interface in the ResetPasswordFragment.
 * It is responsible for observing the loading state of the reset password operation.
 * Each time a loading state is emitted, the DialogTimer is shown.
 */
public final class ResetPasswordLoadingObserver implements Observer {
    public final ResetPasswordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        // The emitted value is not read, so an emission of false also shows the dialog.
        Boolean loading = (Boolean) obj;
        int i = ResetPasswordFragment.defaultState;

        Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
        // Hiding is left to the error and result observers, which dismiss this same dialog.
        DialogTimer dialogTimer = resetPasswordFragment.fragmentNavigator;
        if (dialogTimer != null) {
            dialogTimer.show();
        }
    }

    public ResetPasswordLoadingObserver(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }
}
