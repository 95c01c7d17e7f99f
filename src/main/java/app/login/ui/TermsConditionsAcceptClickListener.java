/*
 * Shows the countdown dialog, then reads the general and push/email terms switches and hands both
 * states to the view model's sendResult. Nothing is checked here: the call is made whatever state
 * the switches are in, with the dialog already showing.
 */
package app.login.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.TermsConditionsFragment;

import app.common.livedata.DialogTimer;
import app.login.viewmodel.TermsConditionsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class TermsConditionsAcceptClickListener implements View.OnClickListener {
    public final TermsConditionsFragment fragment;

    @Override
    public final void onClick(View view) {
        TermsConditionsFragment termsConditionsFragment = this.fragment;
        int i = TermsConditionsFragment.initialStep;

        Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
        DialogTimer dialogTimer = termsConditionsFragment.countdownDialog;
        if (dialogTimer != null) {
            dialogTimer.show();
        }
        TermsConditionsViewModel viewModel = termsConditionsFragment.getViewModel();
        boolean generalChecked = ((SwitchCompat) termsConditionsFragment.findCachedView(R.id.switch_terms_conditions_general)).isChecked();
        // sendResult takes the push/email state first and the general state second, the reverse of
        // the order in which they are read.
        boolean pushEmailChecked = ((SwitchCompat) termsConditionsFragment.findCachedView(R.id.switch_terms_conditions_push_email)).isChecked();
        // Sends the accepted terms in a coroutine on the view model's scope
        viewModel.sendResult(pushEmailChecked, generalChecked);
    }

    public TermsConditionsAcceptClickListener(TermsConditionsFragment termsConditionsFragment) {
        this.fragment = termsConditionsFragment;
    }
}
