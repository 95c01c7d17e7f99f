/*
 * Hands the back-arrow tap on the new-password screen to the hosting activity's back handling.
 * While the fragment is detached and has no activity, nothing happens.
 */
package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.login.fragment.CreateNewPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewPasswordBackClickListener implements View.OnClickListener {
    public final CreateNewPasswordFragment fragment;

    public NewPasswordBackClickListener(CreateNewPasswordFragment createNewPasswordFragment) {
        this.fragment = createNewPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ComponentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
