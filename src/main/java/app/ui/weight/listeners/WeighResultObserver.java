/*
 * Receives weighing results for WeighFragment. A non-null WeightData stops the scale scan and
 * moves to the weight details screen, passing the reading and the BASCULE type. A null value hides
 * the progress bar and shows the fragment's weigh error dialog.
 */
package app.ui.weight.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.health.weight.WeightData;
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType;
import com.zalnerix.health.ui.fragments.WeighFragment;

import androidx.lifecycle.Observer;

public final class WeighResultObserver implements Observer {

    public final WeighFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        WeighFragment this$0 = this.fragment;
        WeightData it = (WeightData) obj;
        int defaultInt = WeighFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Null is treated as a failed weighing here, unlike the Boolean observers, which reject
        // it. The progress bar is then made INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (it != null) {
            // The scan is stopped before the destination check, so it stops even when navigation
            // is then skipped.
            this$0.getScaleViewModel().stopScan();
            NavController navController = this$0.navController;
            if (navController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            WeightDetailsType type = WeightDetailsType.BASCULE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "weightDetailsType");
            ActionToWeightDetails directions = new ActionToWeightDetails(it, type);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navController, "<this>");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(directions, "direction");
            androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
            // When the current destination lacks action_to_weight_details, the reading is dropped
            // with no error.
            if (currentDestination != null && currentDestination.getAction(R.id.action_to_weight_details) != null) {
                navController.navigate(directions);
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
