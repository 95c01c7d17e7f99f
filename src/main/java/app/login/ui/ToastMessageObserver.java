/*
 * Shows messages posted by the login flow as a long toast. It first dismisses the loading dialog
 * that LoginClickListener shows, so each message also ends the waiting state.
 */
package app.login.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.common.livedata.DialogTimer;
import kotlin.jvm.internal.Intrinsics;

public final class ToastMessageObserver implements Observer {

    public final LoginFragment fragment;

    public ToastMessageObserver(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginFragment loginFragment = this.fragment;
        String str = (String) obj;
        int defaultValue = LoginFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        DialogTimer dialogTimer = loginFragment.loadingDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // The message must be non-null. A null value fails this check before any toast is shown,
        // but after the dialog has already been dismissed.
        Intrinsics.checkNotNullExpressionValue(str, "message");
        Toast.makeText(loginFragment.getActivity(), str, Toast.LENGTH_LONG).show();
    }
}
