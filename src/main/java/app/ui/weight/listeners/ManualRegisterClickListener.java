/*
 * Passes each click straight to the fragment's validateAndSave; the listener keeps no state beyond
 * the fragment it was built with.
 */
package app.ui.weight.listeners;

import android.view.View;

import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment;

public final class ManualRegisterClickListener implements View.OnClickListener {

    public final ManualRegisterWeightFragment fragment;

    @Override
    public final void onClick(View view) {
        ManualRegisterWeightFragment this$0 = this.fragment;
        int DEFAULT_VALUE = ManualRegisterWeightFragment.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.validateAndSave();
    }


    public ManualRegisterClickListener(final ManualRegisterWeightFragment fragment) {
        this.fragment = fragment;
    }

}
