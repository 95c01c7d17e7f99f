/*
 * Enables the terms button while the switch this listener is attached to is checked and disables
 * it when that switch is unchecked. Only the latest change counts: the button's enabled state is
 * set straight from the new checked value, with no other condition.
 */
package app.login.ui;

import android.widget.Button;
import android.widget.CompoundButton;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.TermsConditionsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TermsConditionsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TermsConditionsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TermsConditionsFragment termsConditionsFragment = this.fragment;
        int i = TermsConditionsFragment.initialStep;

        Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
        ((Button) termsConditionsFragment.findCachedView(R.id.btn_terms_conditions)).setEnabled(z);
    }

    public TermsConditionsCheckChangeListener(TermsConditionsFragment termsConditionsFragment) {
        this.fragment = termsConditionsFragment;
    }
}
