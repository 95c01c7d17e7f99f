/*
 * Opens the settings screen from the weight details screen on click. Navigation happens only while
 * the current destination is the weight details fragment itself. A tap after the controller has
 * moved to another destination is ignored.
 */
package app.ui.weight.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.health.ui.fragments.WeightDetailsFragment;

public final class WeightDetailsSettingsListener implements View.OnClickListener {

    public final WeightDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        WeightDetailsFragment this$0 = this.fragment;
        int defaultInt = WeightDetailsFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        // A null navController throws through throwUninitializedPropertyAccessException, and the
        // throw null after it is never reached.
        NavController navController = this$0.navController;
        if (navController == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navController, "<this>");

        androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
        boolean b;
        // This compares destination ids instead of looking up the action as the other listeners
        // do; a null destination counts as no match.
        if ((currentDestination != null &&
                R.id.fragment_weight_details == currentDestination.getId())) {
            b = true;
        } else {
            b = false;
        }

        if (b) {
            navController.navigate(R.id.nav_to_settings, null, null);
        }
    }

    public WeightDetailsSettingsListener(final WeightDetailsFragment fragment) {
        this.fragment = fragment;
    }

}
