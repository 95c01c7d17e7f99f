/*
 * On each value emitted to it, sends a back press to the activity hosting DalvoTixDetailsFragment,
 * closing the details screen.
 */
package app.dalvotix.args;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CloseOnResultObserver implements Observer {
    public final /* synthetic */ DalvoTixDetailsFragment fragment;

    public /* synthetic */ CloseOnResultObserver(DalvoTixDetailsFragment dalvoTixDetailsFragment) {
        this.fragment = dalvoTixDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DalvoTixDetailsFragment dalvoTixDetailsFragment = this.fragment;
        // The cast throws if the observed LiveData emits something other than a Boolean; a null
        // value passes the cast.
        Boolean bool = (Boolean) obj;
        int i = DalvoTixDetailsFragment.stateFlags;
        Intrinsics.checkNotNullParameter(dalvoTixDetailsFragment, "this$0");

        FragmentActivity activity = dalvoTixDetailsFragment.getActivity();
        // With no attached activity, an emission does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
