/*
 * Fills the weight details list each time the observed ArrayList changes. Each change builds a new
 * WeightDetailsAdapter from the list and the regional configuration read at that moment. That
 * adapter replaces any previous one, so the whole list is rebound on every change rather than
 * updated in place.
 */
package app.ui.weight.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.WeightDetailsAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.health.ui.fragments.WeightDetailsFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class WeightDetailsListObserver implements Observer {

    public final WeightDetailsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        WeightDetailsFragment this$0 = this.fragment;
        // The observer is raw, so the list's element type is not checked here and the adapter
        // receives the list as is.
        ArrayList it = (ArrayList) obj;
        int defaultInt = WeightDetailsFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        RecyclerView setAdapterPesoDetails = (RecyclerView) this$0.findCachedView(R.id.recycler_weight_data_details);
        // checkNotNullExpressionValue rejects a null list before the adapter is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        RegionalConfigurationDataSettings settings = this$0.getDetailsViewModel().getRegionalConfiguration();
        setAdapterPesoDetails
                .setAdapter(new WeightDetailsAdapter(it, settings));
    }


    public WeightDetailsListObserver(final WeightDetailsFragment fragment) {
        this.fragment = fragment;
    }

}
