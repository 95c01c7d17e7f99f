/*
 * Click listener that passes a back tap on the email verification screen to the hosting activity's
 * back handling.
 */
package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.login.fragment.VerifyEmailFragment;

public final class VerifyEmailBackClick implements View.OnClickListener {
    public final VerifyEmailFragment fragment;

    public VerifyEmailBackClick(VerifyEmailFragment verifyEmailFragment) {
        this.fragment = verifyEmailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int initialStep = VerifyEmailFragment.initialStep;
        // getActivity is null once the fragment is detached from its activity, and the tap is then
        // ignored.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
