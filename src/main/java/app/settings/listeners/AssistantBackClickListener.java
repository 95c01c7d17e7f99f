/*
 * Handles a click on the assistant settings screen by asking the hosting activity to go back, the
 * same as a system back press.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.settings.ui.AssistantConfigFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AssistantBackClickListener implements android.view.View.OnClickListener {
    public final AssistantConfigFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment2 = this.fragment;
        int requestCode = AssistantConfigFragment.requestCode;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        ComponentActivity activity = fragment2.getActivity();
        // getActivity returns null once the fragment is detached, so a late click then does
        // nothing instead of failing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public AssistantBackClickListener(AssistantConfigFragment assistantConfigFragment) {
        this.fragment = assistantConfigFragment;
    }
}
