/*
 * Click handler that turns a tap into a back press on the activity hosting the given list
 * fragment.
 */
package app.induction.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final BraveVanListFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int i = BraveVanListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity gives null once the fragment is detached, so a late click is ignored instead
        // of throwing.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BackPressClickListener(BraveVanListFragment fragment) {
        this.fragment = fragment;
    }
}
