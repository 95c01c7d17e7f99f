/*
 * Navigates from the center screen to the wallet screen when its view is tapped.
 */
package app.center.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.center.ui.MainCenterFragment;

public final class WalletNavClickListener implements View.OnClickListener {
    public final MainCenterFragment fragment;

    public WalletNavClickListener(MainCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        MainCenterFragment this$0 = this.fragment;
        NavController navController = this$0.navController;
        // navigate only while the center screen is the current destination
        NavDestination destination = navController.getCurrentDestination();
        // Uses the same guard as the QR button: navigate throws for an action that is not
        // available from the current destination, so repeated taps after leaving main_center are
        // ignored.
        if (destination != null && R.id.main_center == destination.getId()) {
            navController.navigate(R.id.nav_to_wallet, null, null);
        }
    }
}
