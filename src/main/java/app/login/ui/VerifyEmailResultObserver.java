package app.login.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnerix.login.fragment.VerifyEmailFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of [Observer] for observing the result of email verification in [VerifyEmailFragment].
 * Displays a toast indicating whether the email was sent successfully or not.
 */
public final class VerifyEmailResultObserver implements Observer {
    public final VerifyEmailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        VerifyEmailFragment verifyEmailFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = VerifyEmailFragment.initialStep;

        Intrinsics.checkNotNullParameter(verifyEmailFragment, "this$0");
        Context requireContext = verifyEmailFragment.requireContext();
        // A null result fails this check and throws instead of showing a toast.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        Toast.makeText(requireContext, bool.booleanValue() ? com.proyecto.be24fit.R.string.txt_email_sent : com.proyecto.be24fit.R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
    }

    public VerifyEmailResultObserver(VerifyEmailFragment verifyEmailFragment) {
        this.fragment = verifyEmailFragment;
    }
}
