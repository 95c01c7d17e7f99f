package app.wallet.ui;

import android.content.Context;
import android.view.View;

import wallet.viewmodel.GetSchemaExternalAppSuspend;
import wallet.viewmodel.LoyaltyViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import j.p.b.j_2;
import k.a.v0;

/**
 * Click handler for the redeem-points button: logs an analytics event, then starts the view
 * model's external-app schema request.
 */
public final class LoyaltyRedeemClickListener implements View.OnClickListener {
    public final LoyaltyFragment fragment;

    public LoyaltyRedeemClickListener(LoyaltyFragment loyaltyFragment) {
        this.fragment = loyaltyFragment;
    }

    private static void handleClick(LoyaltyFragment loyaltyFragment, View view) {
        int defaultArg = LoyaltyFragment.DEFAULT_ARG;
        j_2.e(loyaltyFragment, "this$0");
        Context context = loyaltyFragment.J1();
        j_2.d(context, "requireContext()");
        // Logs the redeem-points button event
        FirebaseAnalytics.getInstance(context).a_4
                .b(null, "Evnt_Btn_LoyaltyScreen_CanjearPuntos", null, false, true, null);
        LoyaltyViewModel viewModel = loyaltyFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // Runs off the click thread, so the click returns at once and the result only arrives
        // through the view model.
        g.k.a0.a.W(v0.n, null, null, new GetSchemaExternalAppSuspend(viewModel, null), 3, null);
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.fragment, view);
    }
}
