/*
 * Finishes the activity hosting WeighFragment when clicked, and does nothing if the fragment is no
 * longer attached, because getActivity is then null.
 */
package app.ui.weight.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnerix.health.ui.fragments.WeighFragment;

public final class WeighCloseListener implements View.OnClickListener {

    public final WeighFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment this$0 = this.fragment;
        int defaultInt = WeighFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        Activity it = this$0.getActivity();
        if (it != null) {
            it.finish();
        }
    }

    public WeighCloseListener(final WeighFragment fragment) {
        this.fragment = fragment;
    }

}
