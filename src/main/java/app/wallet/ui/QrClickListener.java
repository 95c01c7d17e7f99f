/*
 * On click, navigates from the wallet screen to the QR screen with no arguments, reading the
 * fragment's navigation controller at the moment of each click.
 */
package app.wallet.ui;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.wallet.fragment.WalletFragment;

import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;

public final class QrClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public QrClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    private static void handleClick(WalletFragment walletFragment, View view) {
        int defaultArg = WalletFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(walletFragment, "this$0");
        NavController navController = walletFragment.navController;
        boolean isWalletDestination = false;
        if (navController != null) {
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination destination = navController.getCurrentDestination();
            if (destination != null && R.id.walletFragment == destination.getId()) {
                isWalletDestination = true;
            }
            // Any other current destination, or none, makes the click a no-op, so repeated taps
            // after leaving the wallet screen don't navigate again.
            if (isWalletDestination) {
                navController.navigate(R.id.nav_to_qr, null, null);
                return;
            }
            return;
        }
        // A null controller throws UninitializedPropertyAccessException naming navController; the
        // throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.fragment, view);
    }
}
