/*
 * Finishes the activity hosting the weight history fragment on every emission, whatever Boolean
 * value arrives.
 */
package app.healthtest.weight.observers;

import android.app.Activity;

import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes the activity that hosts the weight history screen.
 */
public final class WeightFinishObserver implements Observer {

    /**
     * Fragment whose activity is closed.
     */
    public final WeigingHistoryFragment fragment;

    public WeightFinishObserver(WeigingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WeigingHistoryFragment weigingHistoryFragment = fragment;
        Boolean bool = (Boolean) obj;
        int i = WeigingHistoryFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(weigingHistoryFragment, "this$0");
        Activity activity = weigingHistoryFragment.getActivity();
        // getActivity returns null while the fragment is not attached, and in that case the
        // emission is simply dropped.
        if (activity == null) {
            return;
        }
        activity.finish();
    }
}
