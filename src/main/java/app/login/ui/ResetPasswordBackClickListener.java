package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.ResetPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a ClickListener implementation for the back button in the "ResetPasswordFragment" that forwards
 * a back press to the hosting activity when the button is clicked.
 */
public final class ResetPasswordBackClickListener implements View.OnClickListener {
    public final ResetPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        int i = ResetPasswordFragment.defaultState;

        Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
        // The activity is null once the fragment is detached; the click is then ignored.
        ComponentActivity activity = resetPasswordFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public ResetPasswordBackClickListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }
}
