/*
 * Click handler that moves the list fragment's navigation along the nav_to_qr action, passing no
 * arguments and no navigation options.
 */
package app.induction.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToQrClickListener implements View.OnClickListener {
    public final BraveVanListFragment fragment;

    @Override
    public final void onClick(View view) {
        BraveVanListFragment fragment = this.fragment;
        int i = BraveVanListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        NavController navController = fragment.navController;
        {
            // navController is a late-set field on the fragment, so a click before it is assigned
            // throws UninitializedPropertyAccessException naming navController.
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            Intrinsics.checkNotNullParameter(navController, "<this>");
            {
                // Only navigate while the list screen is the current destination
                NavDestination destination = navController.getCurrentDestination();
                // This guard also makes a quick double tap navigate only once: after the first
                // navigate the current destination has changed, so the second tap is skipped.
                if ((destination != null && R.id.induction_assistant_list_fragment == destination.getId())) {
                    navController.navigate(R.id.nav_to_qr, null, null);
                }
            }
        }
    }

    public NavigateToQrClickListener(BraveVanListFragment fragment) {
        this.fragment = fragment;
    }
}
