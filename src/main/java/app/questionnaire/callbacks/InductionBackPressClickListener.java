/*
 * Forwards a tap to the host activity's onBackPressed, so the button acts like the system back
 * key, including any registered back callbacks. If the fragment has no activity, getActivity is
 * null and the tap is ignored.
 */
package app.questionnaire.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InductionBackPressClickListener implements View.OnClickListener {
    public final InductionFormFragment fragment;

    public InductionBackPressClickListener(InductionFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.fragment;
        int defaultResult = InductionFormFragment.defaultResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
