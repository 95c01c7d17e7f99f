/*
 * Turns each ObsaLinModel delivered by LiveData into a new ObsaLinAdapter on the fragment's
 * self-training RecyclerView, then fades the list in. The adapter is stored on the fragment, where
 * FiltersObserver and FilterApplyRunnable later read it and skip their work while it is null. A
 * null model only produces a generic error toast. The loading frame is hidden in both cases.
 */
package app.obsalin.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel;
import com.zalnerix.training.selftraining.fragment.ObsaLinFragment;

import app.training.adapter.ObsaLinAdapter;
import app.util.FormatUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TrainingModelObserver implements Observer {
    public final ObsaLinFragment fragment;

    public TrainingModelObserver(ObsaLinFragment obsaLinFragment) {
        this.fragment = obsaLinFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ObsaLinFragment obsaLinFragment = this.fragment;
        ObsaLinModel obsaLinModel = (ObsaLinModel) value;
        int defaultIndex = ObsaLinFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(obsaLinFragment, "this$0");
        ((FrameLayout) obsaLinFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        // Used as a flag: it stays null only when no model arrived, which selects the error toast
        // below.
        Unit unit = null;
        if (obsaLinModel != null) {
            ObsaLinAdapter obsaLinAdapter = null;
            Context context = obsaLinFragment.getContext();
            // Without a context, the adapter stays null but is still assigned. Any earlier adapter
            // is then dropped, and later filter callbacks do nothing.
            if (context != null) {
                FragmentManager fragmentManager = obsaLinFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                // Every model change builds a fresh adapter, so filter state held by the previous
                // one is not carried over.
                obsaLinAdapter = new ObsaLinAdapter(context, obsaLinModel, fragmentManager, obsaLinFragment, false, new java.util.ArrayList());
            }
            obsaLinFragment.obsaLinAdapter = obsaLinAdapter;
            ((RecyclerView) obsaLinFragment.findViewCached(R.id.recycler_self_training)).setAdapter(obsaLinFragment.obsaLinAdapter);
            RecyclerView recyclerView = (RecyclerView) obsaLinFragment.findViewCached(R.id.recycler_self_training);
            FormatUtils.startAnimationAndHide(recyclerView, "recycler_self_training", recyclerView, "view", R.anim.anim_fade_in, 0);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            // The loading frame was already hidden above, so the user sees this toast rather than
            // a spinner.
            Toast.makeText(obsaLinFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
