/*
 * Click handler on the main profile screen that navigates along the nav_to_qr action. It does so
 * only while the controller's current destination is main_profile, so a repeat tap after
 * navigation has left that screen does nothing.
 */
package app.profile.progress;

import androidx.navigation.NavDestination;
import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.profile.ui.fragments.MainProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToQrClickListener implements View.OnClickListener {
    public final MainProfileFragment fragment;

    public NavigateToQrClickListener(MainProfileFragment mainProfileFragment) {
        this.fragment = mainProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainProfileFragment this$0 = this.fragment;
        int zero = MainProfileFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = this$0.navController;
        if (navController != null) {
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentDestination = navController.getCurrentDestination();
            // A null destination, or any destination other than main_profile, ends the click
            // without navigating.
            if (currentDestination != null && R.id.main_profile == currentDestination.getId()) {
                navController.navigate(R.id.nav_to_qr, null, null);
                return;
            }
            return;
        }
        // Reached only when the fragment's navController is null. The call throws, so the throw
        // null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
}
