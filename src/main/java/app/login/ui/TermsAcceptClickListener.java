/*
 * Forwards the accept-button tap straight to the fragment's submitRegistration, adding no checks
 * or state of its own.
 */
package app.login.ui;

import android.view.View;

import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TermsAcceptClickListener implements View.OnClickListener {
    public final SignUpTermsConditionsFragment fragment;

    public TermsAcceptClickListener(SignUpTermsConditionsFragment signUpTermsConditionsFragment) {
        this.fragment = signUpTermsConditionsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.submitRegistration();
    }
}
