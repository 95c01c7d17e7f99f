/*
 * Closes the whole activity hosting DalvoTixFragment when the attached view is clicked, rather
 * than stepping back once.
 */
package app.dalvotix.args;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final /* synthetic */ DalvoTixFragment fragment;

    public /* synthetic */ FinishActivityClickListener(DalvoTixFragment dalvoTixFragment) {
        this.fragment = dalvoTixFragment;
    }

    @Override
    public final void onClick(View view) {
        DalvoTixFragment dalvoTixFragment = this.fragment;
        int i = DalvoTixFragment.stateFlags;
        Intrinsics.checkNotNullParameter(dalvoTixFragment, "this$0");

        FragmentActivity activity = dalvoTixFragment.getActivity();
        // A null activity means the fragment is detached, so the click does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
