/*
 * Reacts to each emitted download list for the nutritional analysis screen. It hides the loading
 * frame and builds a header from the view model's title and from whether the list is empty. It
 * then sets a new DownloadAdapter, with a NutritionalAnalysisUrlOpener bound to the same fragment,
 * on the nutritional analysis recycler. Every emission replaces the adapter, so no state is kept
 * between changes.
 */
package app.healthtest.nutritionalanalysis;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.healthtest.DownloadTestData;
import com.zalnerix.healthtest.ui.fragments.nutritionalanalysis.NutritionalAnalysisFragment;

import app.util.FormatUtils;
import app.healthtest.adapter.DownloadAdapter;
import app.healthtest.header.HeaderTestData;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw Observer type, so onChanged receives Object; the cast below means any emitted
 * value other than DownloadTestData or null throws ClassCastException.
 */
public final class NutritionalAnalysisObserver implements Observer {
    public final NutritionalAnalysisFragment fragment;

    @Override
    public final void onChanged(Object t) {
        DownloadTestData downloadTestData;
        boolean isEmpty;
        NutritionalAnalysisFragment fragment = this.fragment;
        DownloadTestData list = (DownloadTestData) t;
        int i2 = NutritionalAnalysisFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((FrameLayout) fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // Both branches yield the same value as list; only the emptiness check reads the copy.
        if (list != null) {
            downloadTestData = list;
        } else {
            downloadTestData = null;
        }
        // The title is read from mViewModel's current value on each emission, so a later title
        // change appears only with the next emitted list.
        String title = fragment.mViewModel.getValue().title;
        // Null and an empty list are treated alike, for example both set isEmpty = true in the
        // header.
        if (downloadTestData == null || downloadTestData.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        HeaderTestData headerData = new HeaderTestData(title, fragment, isEmpty, null);
        ((RecyclerView) fragment.findCachedView(R.id.recycler_nutritional_analysis)).setAdapter(new DownloadAdapter(headerData, list, new NutritionalAnalysisUrlOpener(fragment)));
        // The same recycler is fetched again and handed to FormatUtils with the fade-in animation
        // resource once the new adapter is in place.
        RecyclerView view = (RecyclerView) fragment.findCachedView(R.id.recycler_nutritional_analysis);
        FormatUtils.startAnimationAndHide(view, "recycler_nutritional_analysis", view, "view", R.anim.anim_fade_in, 0);
    }

    public NutritionalAnalysisObserver(NutritionalAnalysisFragment fragment) {
        this.fragment = fragment;
    }
}
