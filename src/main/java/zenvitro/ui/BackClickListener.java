/*
 * Click handler for the back control of the external-activity screen that finishes the hosting
 * activity, doing nothing if the fragment is no longer attached to one.
 */
package zenvitro.ui;

import android.app.Activity;
import android.view.View;

import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;

public final class BackClickListener implements View.OnClickListener {

    public final ExternalActivityFragment fragment;

    public BackClickListener(ExternalActivityFragment externalActivityFragment) {
        this.fragment = externalActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        ExternalActivityFragment externalActivityFragment = this.fragment;
        Activity activity = externalActivityFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
