/*
 * Opens the center selector dialog on each click, using a new CentersFragment whose selection goes
 * to a CenterNavigationListener bound to this same fragment.
 */
package app.center.listeners;

import android.view.View;

import app.centers.selector.CentersFragment;

import com.zalnerix.center.ui.MainCenterFragment;

public final class SelectCenterClickListener implements View.OnClickListener {
    public final MainCenterFragment fragment;
    public SelectCenterClickListener(MainCenterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        CenterNavigationListener listener = new CenterNavigationListener(fragment);
        CentersFragment dialog = new CentersFragment();
        dialog.setSelectionListener(listener);
        // The dialog is shown through the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        dialog.show(fragment.getChildFragmentManager(), "SELECT CENTER");
    }
}
