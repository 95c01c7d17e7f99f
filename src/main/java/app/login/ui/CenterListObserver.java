/*
 * Observer that reacts to each new center list by switching between the list and an empty-result
 * message, then hands a non-empty list to the fragment's selector adapter. It reads the views and
 * the adapter directly from the fragment it was built with.
 */
package app.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.SelectorCenterFragment;

import java.util.ArrayList;

import app.centers.adapter.CenterSelectorAdapter;

public final class CenterListObserver implements Observer {
    public final SelectorCenterFragment fragment;

    public CenterListObserver(SelectorCenterFragment selectorCenterFragment) {
        this.fragment = selectorCenterFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SelectorCenterFragment fragment = this.fragment;
        // The value is cast to ArrayList without a check, so the observed data must carry an
        // ArrayList.
        ArrayList arrayList = (ArrayList) obj;
        int requestCode = SelectorCenterFragment.REQUEST_CODE_NONE;
        // An empty list hides the RecyclerView and shows the "no centers" text, and the adapter
        // keeps whatever it held before.
        if (arrayList.isEmpty()) {
            ((RecyclerView) fragment.findViewCached(R.id.list_selector_center)).setVisibility(View.GONE);
            ((TextView) fragment.findViewCached(R.id.tv_not_centers_when_filtering)).setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) fragment.findViewCached(R.id.tv_not_centers_when_filtering)).setVisibility(View.GONE);
        ((RecyclerView) fragment.findViewCached(R.id.list_selector_center)).setVisibility(View.VISIBLE);
        CenterSelectorAdapter centerSelectorAdapter = fragment.centerSelectorAdapter;
        // With no adapter yet, the views are still switched but this list is not delivered.
        if (centerSelectorAdapter == null) {
            return;
        }
        centerSelectorAdapter.setCenters(arrayList);
    }
}
