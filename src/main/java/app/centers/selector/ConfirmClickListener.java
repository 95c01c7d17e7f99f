/*
 * Confirms the fragment's chosen center: it is saved through the view model's centers repository,
 * the action listener is told, and the fragment is dismissed.
 */
package app.centers.selector;

import android.view.View;

import com.zalnerix.common.entities.api.CentersData;

public final class ConfirmClickListener implements View.OnClickListener {
    public final CentersFragment fragment;
    public final CentersFragment.CenterActionListener listener;

    public ConfirmClickListener(final CentersFragment centerSelectorFragment, final CentersFragment.CenterActionListener centerActionListener) {
        fragment = centerSelectorFragment;
        listener = centerActionListener;
    }

    @Override
    public final void onClick(final View v) {
        final CentersData centersData = fragment.selectedCenter;
        // With no center selected the tap does nothing and the fragment stays open.
        if (centersData == null) {
            return;
        }

        fragment.getViewModel().getCentersRepository().saveSelectedCenter(centersData);
        listener.onConfirm();
        fragment.dismiss();
    }
}
