package app.ui.weight.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.health.weight.WeightData;
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType;
import com.zalnerix.health.ui.fragments.WeighFragment;

import f.r.z;

/**
 * Observer for a scale reading: a value stops scanning and opens weight details; null hides
 * progress and shows an error.
 */
public final class WeighResultObserver implements z {

    public final WeighFragment fragment;

    @Override
    public final void a(Object obj) {
        WeighFragment this$0 = this.fragment;
        WeightData it = (WeightData) obj;
        int defaultInt = WeighFragment.defaultInt;
        j.p.b.j_2.e(this$0, "this$0");

        if (it != null) {
            // Scanning is stopped before navigating so the scale does not go on delivering
            // readings after leaving the screen.
            this$0.getScaleViewModel().stopScan();
            NavController navController = this$0.navController;
            if (navController == null) {
                j.p.b.j_2.k("navController");
                throw null;
            }
            WeightDetailsType type = WeightDetailsType.BASCULE;
            j.p.b.j_2.e(type, "weightDetailsType");
            ActionToWeightDetails directions = new ActionToWeightDetails(it, type);
            j.p.b.j_2.e(navController, "<this>");
            j.p.b.j_2.e(directions, "direction");
            f.u.m_2 currentDestination = navController.c();
            // Navigation happens only when the current destination offers this action, which
            // avoids a crash if the observer fires after the screen has already changed.
            if (currentDestination != null && currentDestination.d(R.id.action_to_weight_details) != null) {
                navController.f(directions);
            }
        } else {
            ((ProgressBar) this$0.findCachedView(R.id.progress_bascule)).setVisibility(View.INVISIBLE);
            this$0.showErrorDialog(R.string.txt_weigh_error_message);
        }

    }


    public WeighResultObserver(final WeighFragment fragment) {
        this.fragment = fragment;
    }

}
