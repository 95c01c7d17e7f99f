/*
 * Brings the session list fragment out of its loading state: the content RecyclerView is made
 * visible and frame_loading is hidden. Each view comes from findViewCached and is skipped when the
 * lookup returns null, so running it after the fragment's views are gone changes nothing.
 */
package app.obsalin.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SessionListContentRunnable implements Runnable {
    public final ObsaLinSessionListFragment fragment;

    public SessionListContentRunnable(ObsaLinSessionListFragment obsaLinSessionListFragment) {
        this.fragment = obsaLinSessionListFragment;
    }

    @Override
    public final void run() {
        ObsaLinSessionListFragment obsaLinSessionListFragment = this.fragment;
        int defaultIndex = ObsaLinSessionListFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinSessionListFragment, "this$0");
        // The view is looked up twice: once for the null check and once for the call.
        if (((RecyclerView) obsaLinSessionListFragment.findViewCached(R.id.recycler_self_training_content)) != null) {
            ((RecyclerView) obsaLinSessionListFragment.findViewCached(R.id.recycler_self_training_content)).setVisibility(View.VISIBLE);
        }
        if (((FrameLayout) obsaLinSessionListFragment.findViewCached(R.id.frame_loading)) != null) {
            ((FrameLayout) obsaLinSessionListFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        }
    }
}
