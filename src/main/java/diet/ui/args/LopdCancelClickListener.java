/*
 * Click handler for the consent screen's cancel control. It finishes the whole host activity
 * instead of sending a back press, and does nothing if the fragment has no activity.
 */
package diet.ui.args;

import android.app.Activity;
import android.view.View;

import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LopdCancelClickListener implements View.OnClickListener {
    public final DietLOPDFragment fragment;

    public LopdCancelClickListener(DietLOPDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DietLOPDFragment fragment = this.fragment;
        int resultCode = DietLOPDFragment.resultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
