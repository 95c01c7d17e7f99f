package app.wallet.ui;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.wallet.fragment.WalletFragment;

import f.u.m_2;
import j.p.b.j_2;

/**
 * Opens the QR screen from the wallet screen.
 */
public final class QrClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public QrClickListener(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    private static void handleClick(WalletFragment walletFragment, View view) {
        int defaultArg = WalletFragment.DEFAULT_ARG;
        j_2.e(walletFragment, "this$0");
        NavController navController = walletFragment.navController;
        boolean isWalletDestination = false;
        if (navController != null) {
            j_2.e(navController, "<this>");
            m_2 destination = navController.c();
            // The action exists only on the wallet destination; taps from elsewhere, or a repeated
            // tap after leaving, are ignored.
            if (destination != null && R.id.walletFragment == destination.p) {
                isWalletDestination = true;
            }
            if (isWalletDestination) {
                navController.d(R.id.nav_to_qr, null, null);
                return;
            }
            return;
        }
        // Reports the uninitialized navController and fails.
        j_2.k("navController");
        throw null;
    }

    @Override
    public final void onClick(View view) {
        handleClick(this.fragment, view);
    }
}
