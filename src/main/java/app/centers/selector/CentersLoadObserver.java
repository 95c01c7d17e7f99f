/*
 * Handles the first delivery of the center list. It hides the loading frame and takes the view
 * model's current center as the fragment's selection. It then finds that center among the
 * repository's saved centers and installs a new selector adapter built from the delivered list,
 * the selected id and that position, before fading the list in.
 */
package app.centers.selector;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.centers.adapter.CenterSelectorAdapter;
import app.viewmodel.SelectMyCenterViewModel;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.CentersData;

import java.util.ArrayList;

public final class CentersLoadObserver implements Observer<ArrayList<CentersData>> {
    public final CentersFragment fragment;

    public CentersLoadObserver(final CentersFragment centerSelectorFragment) {
        fragment = centerSelectorFragment;
    }

    @Override
    public final void onChanged(final ArrayList<CentersData> it) {
        fragment.getCachedView(R.id.frame_loading).setVisibility(View.GONE);
        fragment.selectedCenter = fragment.getViewModel().getCurrentCenterData();
        final int selectedCenterId = fragment.selectedCenter.getId();
        final SelectMyCenterViewModel viewModel = fragment.getViewModel();
        // Position of the current center in the stored centers, -1 when absent or on failure
        int centerPosition = -1;
        try {
            final int currentCenterId = viewModel.getCurrentCenterData().getId();
            final ArrayList<CentersData> centers = viewModel.getCentersRepository().getSavedCenters();
            final int size = centers.size();
            // This is a linear search for the first matching id: with saved ids 7, 12 and 30 and a
            // current id of 12, the loop stops with centerPosition 1.
            for (int i = 0; i < size; i++) {
                if (currentCenterId == centers.get(i).getId()) {
                    centerPosition = i;
                    break;
                }
            }
        } catch (Exception e) {
            // A failed lookup is reported rather than thrown and leaves centerPosition at -1,
            // which the row click handler treats as no previous selection.
            viewModel.reportException(e);
        }
        final CenterSelectorAdapter centerSelectorAdapter = new CenterSelectorAdapter(
            (ArrayList<CentersData>) it,
            fragment,
            selectedCenterId,
            centerPosition);
        // The adapter is stored on the fragment before it is attached, so CentersObserver can
        // later push new lists into it.
        fragment.centerAdapter = centerSelectorAdapter;
        ((RecyclerView) fragment.getCachedView(R.id.list_selector_my_center)).setAdapter(fragment.centerAdapter);
        final View cachedView = fragment.getCachedView(R.id.list_selector_my_center);
        cachedView.startAnimation(AnimationUtils.loadAnimation(cachedView.getContext(), R.anim.anim_fade_in));
        cachedView.setVisibility(View.VISIBLE);
    }
}
