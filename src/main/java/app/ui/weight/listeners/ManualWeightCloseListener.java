/*
 * Closes the screen hosting the manual weight fragment by finishing its activity on click.
 */
package app.ui.weight.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;

public final class ManualWeightCloseListener implements View.OnClickListener {

    public final ManualRegisterWeightFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment this$0 = this.fragment;
        int DEFAULT_VALUE = ManualRegisterWeightFragment.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        // getActivity returns null once the fragment is detached, so a late click is ignored
        // rather than throwing.
        Activity it = this$0.getActivity();
        if (it != null) {
            it.finish();
        }
    }

    public ManualWeightCloseListener(final ManualRegisterWeightFragment fragment) {
        this.fragment = fragment;
    }

}
