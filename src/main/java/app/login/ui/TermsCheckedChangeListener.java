/*
 * Ties the create-account button to the terms checkbox: the button is enabled exactly while the
 * box is checked and disabled again when it is unchecked.
 */
package app.login.ui;

import android.widget.Button;
import android.widget.CompoundButton;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SignUpTermsConditionsFragment fragment;

    public TermsCheckedChangeListener(SignUpTermsConditionsFragment signUpTermsConditionsFragment) {
        this.fragment = signUpTermsConditionsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The new checked state is used as it is, so the button follows every toggle, including
        // toggles made in code rather than by the user.
        boolean enabled = isChecked;
        SignUpTermsConditionsFragment signUpTermsConditionsFragment = this.fragment;
        int i = SignUpTermsConditionsFragment.REQUEST_CODE_NONE;
        Intrinsics.checkNotNullParameter(signUpTermsConditionsFragment, "this$0");
        ((Button) signUpTermsConditionsFragment.findViewCached(R.id.btn_create_account)).setEnabled(enabled);
    }
}
