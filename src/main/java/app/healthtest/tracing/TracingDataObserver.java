/*
 * On each emitted download result, hides the loading frame, rebuilds the tracing list with a new
 * adapter, and fades the list in. The header carries the view model's title but no chart data.
 * Rows get a TracingUrlOpener bound to the fragment. A null emission still produces an adapter,
 * with the header marked empty.
 */
package app.healthtest.tracing;

import app.util.FormatUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.healthtest.DownloadTestData;
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment;

import androidx.lifecycle.Observer;

import app.healthtest.adapter.DownloadAdapter;
import app.healthtest.header.HeaderTestData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the downloaded tracing tests in the list.
 */
public final class TracingDataObserver implements Observer {

    /**
     * Fragment supplying cached views, the view model title and the opener's target.
     */
    public final TracingFragment fragment;

    public TracingDataObserver(TracingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TracingFragment tracingFragment = fragment;
        DownloadTestData downloadTestData = (DownloadTestData) obj;
        int i = TracingFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(tracingFragment, "this$0");
        ((FrameLayout) tracingFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        // Null and empty downloads both mark the header as empty.
        HeaderTestData headerTestData = new HeaderTestData(
                tracingFragment.viewModelLazy.getValue().title,
                tracingFragment,
                downloadTestData == null || downloadTestData.isEmpty(),
                null);

        RecyclerView recyclerView = (RecyclerView) tracingFragment.findViewCached(R.id.recycler_tracing);
        // A fresh adapter is created on every emission, so no earlier adapter state carries over.
        // The download data, null included, is passed through as received.
        DownloadAdapter downloadAdapter = new DownloadAdapter(headerTestData,
                downloadTestData, new TracingUrlOpener(tracingFragment));
        recyclerView.setAdapter(downloadAdapter);
        RecyclerView recyclerView2 = (RecyclerView) tracingFragment.findViewCached(R.id.recycler_tracing);
        // Fades the list in once its new adapter is attached.
        FormatUtils.startAnimationAndHide(recyclerView2, "recycler_tracing", recyclerView2, "view", R.anim.anim_fade_in, 0);
    }
}
