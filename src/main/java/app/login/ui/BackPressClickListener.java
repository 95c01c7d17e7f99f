/*
 * Handles a back button on the gender step by forwarding the click to the hosting activity's back
 * handling, so the tap behaves like the system back key.
 */
package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.StepsGenderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {

    public final StepsGenderFragment fragment;

    public BackPressClickListener(StepsGenderFragment stepsGenderFragment) {
        this.fragment = stepsGenderFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsGenderFragment stepsGenderFragment = this.fragment;
        int initialStep = StepsGenderFragment.initialStep;
        Intrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
        // getActivity() is null once the fragment is detached, and in that case the click does
        // nothing.
        ComponentActivity activity = stepsGenderFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
