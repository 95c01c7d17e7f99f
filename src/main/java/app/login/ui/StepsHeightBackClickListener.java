package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.StepsHeightFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class implements an OnClickListener for the "Back" button in the StepsHeightFragment. When
 * the button is clicked, it forwards a back press to the hosting activity.
 */
public final class StepsHeightBackClickListener implements View.OnClickListener {
    public final StepsHeightFragment fragment;

    @Override
    public final void onClick(View view) {
        StepsHeightFragment stepsHeightFragment = this.fragment;
        int i = StepsHeightFragment.initialStep;

        Intrinsics.checkNotNullParameter(stepsHeightFragment, "this$0");
        // The activity is null once the fragment is detached; the click is then ignored rather
        // than throwing.
        ComponentActivity activity = stepsHeightFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public StepsHeightBackClickListener(StepsHeightFragment stepsHeightFragment) {
        this.fragment = stepsHeightFragment;
    }
}
