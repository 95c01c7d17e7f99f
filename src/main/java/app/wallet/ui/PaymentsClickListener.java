/*
 * On click, opens the payments web view with a URL built from the login token and the selected
 * center id. It navigates only while the navigation controller's current destination is the wallet
 * screen. A fragment with no context makes the click do nothing, and a null navigation controller
 * throws.
 */
package app.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;

import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentsClickListener implements View.OnClickListener {
    public final PlansCreditsFragment fragment;

    public PaymentsClickListener(PlansCreditsFragment plansCreditsFragment) {
        this.fragment = plansCreditsFragment;
    }

    private static void handleClick(PlansCreditsFragment plansCreditsFragment, View view) {
        int defaultArg = PlansCreditsFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(plansCreditsFragment, "this$0");
        if (plansCreditsFragment.getContext() != null) {
            NavController navController = plansCreditsFragment.navController;
            if (navController != null) {
                Bundle bundle = new Bundle();
                Context context = plansCreditsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String token = plansCreditsFragment.getViewModel().getLoginRepository().getToken();
                // The stored center id must be numeric: "12" becomes 12, while a non-numeric or
                // null value throws here before any navigation.
                int centerId = Integer.parseInt(plansCreditsFragment.getViewModel().getCentersRepository().getSelectedCenterId());
                // The string resource is a format pattern filled with the token and then the
                // center id; the result reaches the destination under the URL_CUSTOM key.
                String url = context.getString(R.string.url_base_payments, token, Integer.valueOf(centerId));
                bundle.putString("URL_CUSTOM", url);
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination destination = navController.getCurrentDestination();
                boolean isWalletDestination = false;
                if (destination != null && R.id.walletFragment == destination.getId()) {
                    isWalletDestination = true;
                }
                // Navigating only from the wallet screen keeps the action from being fired where
                // the current destination may not define it, such as after a quick second tap;
                // otherwise the click is ignored.
                if (isWalletDestination) {
                    navController.navigate(R.id.nav_to_webview_payments, bundle, null);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.fragment, view);
    }
}
