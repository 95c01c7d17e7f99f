/*
 * Takes a filtered list delivered by LiveData and swaps it into the self-training adapter, putting
 * the adapter into filter mode. Nothing happens while the fragment has no adapter yet. It is the
 * counterpart of the reset in FilterApplyRunnable, which clears filterList and turns filter mode
 * off with the same remove-then-insert notifications.
 */
package app.obsalin.callbacks;

import com.zalnerix.training.selftraining.fragment.ObsaLinFragment;

import app.training.adapter.ObsaLinAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FiltersObserver implements Observer {
    public final ObsaLinFragment fragment;

    public FiltersObserver(ObsaLinFragment obsaLinFragment) {
        this.fragment = obsaLinFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ObsaLinFragment obsaLinFragment = this.fragment;
        ArrayList arrayList = (ArrayList) value;
        int defaultIndex = ObsaLinFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinFragment, "this$0");
        ObsaLinAdapter obsaLinAdapter = obsaLinFragment.obsaLinAdapter;
        if (obsaLinAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            Intrinsics.checkNotNullParameter(arrayList, "filters");
            // Row 0 stays in place. The old rows after it are reported removed using the count
            // from before the swap, and the count taken after filterList is refilled is reported
            // inserted. For example, going from 5 items to 3 gives remove 4, then insert 2.
            int removedCount = obsaLinAdapter.getItemCount() - 1;
            obsaLinAdapter.notifyItemRangeRemoved(1, removedCount);
            obsaLinAdapter.filterMode = true;
            obsaLinAdapter.filterList.clear();
            obsaLinAdapter.filterList.addAll(arrayList);
            int insertedCount = obsaLinAdapter.getItemCount() - 1;
            obsaLinAdapter.notifyItemRangeInserted(1, insertedCount);
        }
    }
}
