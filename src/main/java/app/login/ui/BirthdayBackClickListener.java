/*
 * Sends the back-arrow tap on the birthday step to the hosting activity's back handling, the same
 * path the system back button takes. When the fragment is detached and has no activity, the tap
 * does nothing.
 */
package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.StepsDateBirthdayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayBackClickListener implements View.OnClickListener {
    public final StepsDateBirthdayFragment fragment;

    public BirthdayBackClickListener(StepsDateBirthdayFragment stepsDateBirthdayFragment) {
        this.fragment = stepsDateBirthdayFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsDateBirthdayFragment stepsDateBirthdayFragment = this.fragment;
        int i = StepsDateBirthdayFragment.REQUEST_CODE_NONE;
        Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment, "this$0");
        ComponentActivity activity = stepsDateBirthdayFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
