/*
 * Reacts to each DownloadTestData emission for the Microfit screen. It hides the loading frame and
 * builds a header from the shared view model's title and from whether the data is empty. It then
 * installs a new DownloadAdapter on the Microfit recycler, with a MicrofitUrlOpener bound to the
 * same fragment. A new adapter is built on every emission, so the list is rebuilt rather than
 * updated in place.
 */
package app.healthtest.microfit;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.healthtest.DownloadTestData;
import com.zalnerix.healthtest.ui.fragments.microfit.MicrofitFragment;

import app.util.FormatUtils;
import app.healthtest.adapter.DownloadAdapter;
import app.healthtest.header.HeaderTestData;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class MicrofitObserver implements Observer<DownloadTestData> {
    /**
     * Fragment whose cached views and shared view model are read on every change.
     */
    public final MicrofitFragment fragment;

    @Override
    public final void onChanged(DownloadTestData list) {
        DownloadTestData downloadTestData;
        boolean isEmpty;
        MicrofitFragment fragment = this.fragment;
        int i2 = MicrofitFragment.initialPosition;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((FrameLayout) fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // Both branches give downloadTestData the same value as list; the copy is used only by the
        // emptiness test below.
        if (list != null) {
            downloadTestData = list;
        } else {
            downloadTestData = null;
        }
        String title = fragment.sharedViewModel.getValue().title;
        // A null emission and an emission with no items both give isEmpty = true.
        if (downloadTestData == null || downloadTestData.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // The last argument is null, so this header carries no chart data.
        HeaderTestData headerData = new HeaderTestData(title, fragment, isEmpty, null);
        ((RecyclerView) fragment.findCachedView(R.id.recycler_microfit)).setAdapter(new DownloadAdapter(headerData, list, new MicrofitUrlOpener(fragment)));
        // The recycler is looked up again only after its adapter is set, then passed to
        // FormatUtils with the fade-in animation resource.
        RecyclerView view = (RecyclerView) fragment.findCachedView(R.id.recycler_microfit);
        FormatUtils.startAnimationAndHide(view, "recycler_microfit", view, "view", R.anim.anim_fade_in, 0);
    }

    public MicrofitObserver(MicrofitFragment fragment) {
        this.fragment = fragment;
    }
}
