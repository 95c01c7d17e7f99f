/*
 * Passes the back-arrow tap on the sign-up terms screen to the hosting activity's back handling,
 * the same route the system back button takes. A detached fragment with no activity ignores the
 * tap.
 */
package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpBackClickListener implements View.OnClickListener {
    public final SignUpTermsConditionsFragment fragment;

    public SignUpBackClickListener(SignUpTermsConditionsFragment signUpTermsConditionsFragment) {
        this.fragment = signUpTermsConditionsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ComponentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
