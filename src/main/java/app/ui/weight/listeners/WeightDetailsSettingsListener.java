package app.ui.weight.listeners;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.health.ui.fragments.WeightDetailsFragment;

/**
 * Opens settings from the weight details screen.
 */
public final class WeightDetailsSettingsListener implements View.OnClickListener {

    public final WeightDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        WeightDetailsFragment this$0 = this.fragment;
        int defaultInt = WeightDetailsFragment.defaultInt;
        j.p.b.j_2.e(this$0, "this$0");

        NavController navController = this$0.navController;
        if (navController == null) {
            j.p.b.j_2.k("navController");
            throw null;
        }
        j.p.b.j_2.e(navController, "<this>");

        f.u.m_2 currentDestination = navController.c();
        boolean b;
        // Navigates only while the current destination is the weight details fragment itself,
        // which guards against repeated taps or a later destination.
        if ((currentDestination != null &&
                R.id.fragment_weight_details == currentDestination.p)) {
            b = true;
        } else {
            b = false;
        }

        if (b) {
            navController.d(R.id.nav_to_settings, null, null);
        }
    }

    public WeightDetailsSettingsListener(final WeightDetailsFragment fragment) {
        this.fragment = fragment;
    }

}
