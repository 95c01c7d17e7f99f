package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.TermsConditionsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a ClickListener for a back button in the TermsConditionsFragment.
 * When the back button is clicked, this ClickListener forwards a back press to the hosting activity.
 */
public final class TermsConditionsBackClickListener implements View.OnClickListener {
    public final TermsConditionsFragment fragment;

    @Override
    public final void onClick(View view) {
        TermsConditionsFragment termsConditionsFragment = this.fragment;
        int i = TermsConditionsFragment.initialStep;

        Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
        ComponentActivity activity = termsConditionsFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public TermsConditionsBackClickListener(TermsConditionsFragment termsConditionsFragment) {
        this.fragment = termsConditionsFragment;
    }
}
