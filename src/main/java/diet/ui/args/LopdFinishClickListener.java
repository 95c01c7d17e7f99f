/*
 * Click handler that finishes the consent screen's host activity outright instead of sending a
 * back press; when the fragment has no activity, the click does nothing.
 */
package diet.ui.args;

import android.app.Activity;
import android.view.View;

import com.zalnerix.diet.ui.fragments.DietLOPDFragment;

public final class LopdFinishClickListener implements View.OnClickListener {
    public final DietLOPDFragment fragment;

    public LopdFinishClickListener(DietLOPDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DietLOPDFragment fragment = this.fragment;
        int resultCode = DietLOPDFragment.resultCode;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
