package app.login.ui;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.ResetPasswordFragment;

import app.common.livedata.DialogTimer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is an implementation of the Observer interface. It observes the error message and
 * updates the UI accordingly. If there is an error message, it sets it as the error text in the
 * email text field, else it clears the error text. It also dismisses a timer dialog if there is
 * an error.
 */
public final class ResetPasswordErrorObserver implements Observer {
    public final ResetPasswordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        Integer num = (Integer) obj;
        int i = ResetPasswordFragment.defaultState;

        Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
        // unit stays null when no error resource arrives, which selects the branch that clears the
        // error.
        Unit unit = null;
        if (num != null) {
            num.intValue();
            // The loading dialog is dismissed only when there is an error; a null value leaves it
            // as it is.
            DialogTimer dialogTimer = resetPasswordFragment.fragmentNavigator;
            if (dialogTimer != null) {
                dialogTimer.dismiss();
            }
            ((TextInputLayout) resetPasswordFragment.findCachedView(R.id.et_email_reset_layout)).setError(resetPasswordFragment.getString(num.intValue()));
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            ((TextInputLayout) resetPasswordFragment.findCachedView(R.id.et_email_reset_layout)).setError(null);
        }
    }

    public ResetPasswordErrorObserver(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }
}
