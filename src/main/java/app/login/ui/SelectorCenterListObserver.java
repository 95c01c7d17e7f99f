package app.login.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.SelectorCenterFragment;

import java.util.ArrayList;

import app.centers.adapter.CenterSelectorAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is an implementation of the Observer interface in the SelectorCenterFragment.
 * It observes changes in a list of centers and updates the RecyclerView accordingly.
 * The observer is responsible for creating a new CenterSelectorAdapter and setting it to the
 * RecyclerView, passing the new list of centers to the adapter.
 */
public final class SelectorCenterListObserver implements Observer {
    public final SelectorCenterFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        SelectorCenterFragment selectorCenterFragment = this.fragment;
        ArrayList arrayList = (ArrayList) obj;
        int i = SelectorCenterFragment.REQUEST_CODE_NONE;

        Intrinsics.checkNotNullParameter(selectorCenterFragment, "this$0");
        // A null list fails this check and throws before the adapter is built.
        Intrinsics.checkNotNullExpressionValue(arrayList, "it");
        // A new adapter is built on every emission, so scroll and selection state start fresh,
        // with no center selected (-1).
        selectorCenterFragment.centerSelectorAdapter = new CenterSelectorAdapter(arrayList, selectorCenterFragment, -1, -1);
        ((RecyclerView) selectorCenterFragment.findCachedView(R.id.list_selector_center)).setAdapter(selectorCenterFragment.centerSelectorAdapter);
    }

    public SelectorCenterListObserver(SelectorCenterFragment selectorCenterFragment) {
        this.fragment = selectorCenterFragment;
    }
}
