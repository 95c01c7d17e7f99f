/*
 * Finishes the activity hosting WeightDetailsFragment on click; if the fragment is detached,
 * getActivity returns null and nothing happens.
 */
package app.ui.weight.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnerix.health.ui.fragments.WeightDetailsFragment;

public final class WeightDetailsCloseListener implements View.OnClickListener {

    public final WeightDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment this$0 = this.fragment;
        int defaultInt = WeightDetailsFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        Activity it = this$0.getActivity();
        if (it != null) {
            it.finish();
        }
    }

    public WeightDetailsCloseListener(final WeightDetailsFragment fragment) {
        this.fragment = fragment;
    }

}
