/*
 * Applies each later change of the center list. An empty list shows the no-centers message and
 * hides the list, while a non-empty one reverses that and hands the centers to the fragment's
 * adapter.
 */
package app.centers.selector;

import android.view.View;

import androidx.lifecycle.Observer;

import app.centers.adapter.CenterSelectorAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.CentersData;

import java.util.ArrayList;

public final class CentersObserver implements Observer<ArrayList<CentersData>> {
    public final CentersFragment fragment;

    public CentersObserver(final CentersFragment centerSelectorFragment) {
        fragment = centerSelectorFragment;
    }

    @Override
    public final void onChanged(final ArrayList<CentersData> it) {
        if (it.isEmpty()) {
            fragment.getCachedView(R.id.tv_not_centers_when_filtering).setVisibility(View.VISIBLE);
            fragment.getCachedView(R.id.list_selector_my_center).setVisibility(View.GONE);
            return;
        }

        fragment.getCachedView(R.id.tv_not_centers_when_filtering).setVisibility(View.GONE);
        fragment.getCachedView(R.id.list_selector_my_center).setVisibility(View.VISIBLE);
        final CenterSelectorAdapter centerSelectorAdapter = fragment.centerAdapter;
        // The adapter exists only after CentersLoadObserver has run; before then a non-empty list
        // only toggles visibility and its centers are dropped.
        if (centerSelectorAdapter != null) {
            centerSelectorAdapter.setCenters(it);
        }
    }
}
