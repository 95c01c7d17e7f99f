/*
 * Turns a click into a back press on the activity hosting DalvoTixDetailsFragment, but only when
 * the clicked view is the one with id iv_back.
 */
package app.dalvotix.args;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.proyecto.be24fit.R;
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackButtonClickListener implements View.OnClickListener {
    public final /* synthetic */ DalvoTixDetailsFragment fragment;

    public /* synthetic */ BackButtonClickListener(DalvoTixDetailsFragment dalvoTixDetailsFragment) {
        this.fragment = dalvoTixDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        DalvoTixDetailsFragment dalvoTixDetailsFragment = this.fragment;
        int i = DalvoTixDetailsFragment.stateFlags;
        Intrinsics.checkNotNullParameter(dalvoTixDetailsFragment, "this$0");

        // Because of this id check, the listener does nothing when it is attached to any other
        // view.
        if (view.getId() == R.id.iv_back) {
            FragmentActivity activity = dalvoTixDetailsFragment.getActivity();
            // getActivity() returns null once the fragment is detached, so a late click is ignored
            // instead of throwing.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
