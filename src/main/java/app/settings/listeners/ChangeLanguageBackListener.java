/*
 * Click handler that sends a back press to the host activity of the change-language screen.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.ChangeLanguageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeLanguageBackListener implements View.OnClickListener {
    public final ChangeLanguageFragment fragment;

    public ChangeLanguageBackListener(ChangeLanguageFragment changeLanguageFragment) {
        this.fragment = changeLanguageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeLanguageFragment changeLanguageFragment = this.fragment;
        int requestCode = ChangeLanguageFragment.requestCode;
        Intrinsics.checkNotNullParameter(changeLanguageFragment, "this$0");
        ComponentActivity activity = changeLanguageFragment.getActivity();
        // A detached fragment has no activity, so in that case the click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
