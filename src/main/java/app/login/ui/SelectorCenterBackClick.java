/*
 * Click listener that passes a back-button tap on the center selector to the hosting activity's
 * back handling, the same path a system back press takes.
 */
package app.login.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.zalnerix.login.fragment.SelectorCenterFragment;

public final class SelectorCenterBackClick implements View.OnClickListener {
    public final SelectorCenterFragment fragment;

    public SelectorCenterBackClick(SelectorCenterFragment selectorCenterFragment) {
        this.fragment = selectorCenterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int requestCode = SelectorCenterFragment.REQUEST_CODE_NONE;
        // getActivity returns null once the fragment is detached, so the tap is ignored then
        // instead of throwing.
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
