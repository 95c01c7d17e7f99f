/*
 * On a redeem-points click, records an analytics event and then asks the loyalty view model for
 * the external app schema. The fragment is fixed at construction and read on every click.
 */
package app.wallet.ui;

import android.content.Context;
import android.view.View;

import wallet.viewmodel.LoyaltyViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRedeemClickListener implements View.OnClickListener {
    public final LoyaltyFragment fragment;

    public LoyaltyRedeemClickListener(LoyaltyFragment loyaltyFragment) {
        this.fragment = loyaltyFragment;
    }

    private static void handleClick(LoyaltyFragment loyaltyFragment, View view) {
        int defaultArg = LoyaltyFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(loyaltyFragment, "this$0");
        Context context = loyaltyFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Logs the redeem-points button event
        FirebaseAnalytics.getInstance(context)
                .logEvent("Evnt_Btn_LoyaltyScreen_CanjearPuntos", null);
        LoyaltyViewModel viewModel = loyaltyFragment.getViewModel();
        // Throws NullPointerException when the fragment has no view model, after the analytics
        // event has already been logged.
        Objects.requireNonNull(viewModel);
        // Nothing is read back from this call here.
        viewModel.getSchemaExternalApp();
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.fragment, view);
    }
}
