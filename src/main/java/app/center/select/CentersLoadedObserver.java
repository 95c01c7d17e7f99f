/*
 * Reacts to a newly loaded list of centers by replacing the adapter's contents and matching the
 * adapter's remembered selection against the new list. If the selected center id is no longer in
 * the list, the selection is cleared and the listener receives null. Otherwise the row index of
 * that center is stored. In both cases the whole list is redrawn at the end.
 */
package app.center.select;

import androidx.lifecycle.Observer;

import app.center.list.CenterSelectorAdapter;

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CentersLoadedObserver implements Observer {
    public final CenterSelectorFragment fragment;

    public CentersLoadedObserver(CenterSelectorFragment centerSelectorFragment) {
        this.fragment = centerSelectorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CenterSelectorFragment centerSelectorFragment = this.fragment;
        List list = (List) obj;
        int i = CenterSelectorFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(centerSelectorFragment, "this$0");
        CenterSelectorAdapter centerAdapter = centerSelectorFragment.centerAdapter;
        // While the fragment has no adapter yet, the loaded list is dropped and nothing changes.
        if (centerAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            Intrinsics.checkNotNullParameter(list, "centers");
            centerAdapter.listCenter.clear();
            centerAdapter.listCenter.addAll(list);
            boolean containsSelected = false;
            // An empty list cannot hold the selected id, so it always ends in the reset branch.
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (((CentersToRegisterItem) it.next()).getId() == centerAdapter.selectedCenterId) {
                        containsSelected = true;
                        break;
                    }
                }
            }
            if (!containsSelected) {
                centerAdapter.initialPosition = -1;
                centerAdapter.selectedCenterId = -1;
                centerAdapter.listener.onCenterSelected(null);
            } else {
                ArrayList arrayList = new ArrayList();
                for (Object next : list) {
                    if (((CentersToRegisterItem) next).getId() == centerAdapter.selectedCenterId) {
                        arrayList.add(next);
                    }
                }
                if (!arrayList.isEmpty()) {
                    // The first center with the selected id wins. Example: selected id 7 and ids
                    // [3, 7, 9] give initialPosition 1.
                    centerAdapter.initialPosition = list.indexOf(arrayList.get(0));
                }
            }
            centerAdapter.notifyDataSetChanged();
        }
    }
}
