/*
 * Forwards a click to the host activity's back handling, so this control on the activity detail
 * screen acts like the system back action.
 */
package app.training.addreplace.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDetailBackClickListener implements View.OnClickListener {
    /**
     * Fragment whose host activity is asked to go back; it is set once in the constructor.
     */
    public final /* synthetic */ AddOrReplaceActivityDetailFragment fragment;

    public /* synthetic */ ActivityDetailBackClickListener(AddOrReplaceActivityDetailFragment addOrReplaceActivityDetailFragment) {
        this.fragment = addOrReplaceActivityDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int i = AddOrReplaceActivityDetailFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, and the click then does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
