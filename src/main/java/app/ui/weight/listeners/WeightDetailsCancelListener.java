/*
 * On click, shows the fragment's DialogTimer if there is one, then asks the details view model to
 * save the scale data.
 */
package app.ui.weight.listeners;

import android.view.View;

import app.common.livedata.DialogTimer;

import com.zalnerix.health.ui.fragments.WeightDetailsFragment;

public final class WeightDetailsCancelListener implements View.OnClickListener {

    public final WeightDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        WeightDetailsFragment this$0 = this.fragment;
        int defaultInt = WeightDetailsFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        // WeightDetailsSyncObserver dismisses this same field when it receives a value, so show
        // here and dismiss there form a pair.
        DialogTimer pagerAdapter = this$0.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.show();
        }
        this$0.getDetailsViewModel().saveBasculeData();
    }

    public WeightDetailsCancelListener(final WeightDetailsFragment fragment) {
        this.fragment = fragment;
    }

}
