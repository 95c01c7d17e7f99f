/*
 * Reacts to each emitted rockport result by hiding the loading frame, then either building a new
 * list adapter from the data or, when the emission is null, showing a long error toast. Every
 * non-null emission replaces the list's adapter outright instead of updating the old one, and the
 * list is faded in afterwards.
 */
package app.healthtest.rockport.observers;

import app.util.FormatUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.healthtest.ui.fragments.rockport.RockportTestFragment;

import androidx.lifecycle.Observer;

import app.healthtest.adapter.RockportTestAdapter;
import app.healthtest.viewmodel.RockportTestCompleteData;
import app.healthtest.header.HeaderTestData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the rockport test results in the list, or an error message when no data arrives.
 */
public final class RockportResultObserver implements Observer {

    /**
     * Fragment whose cached views and view model are read on every emission.
     */
    public final RockportTestFragment fragment;

    public RockportResultObserver(RockportTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RockportTestFragment rockportTestFragment = fragment;
        RockportTestCompleteData rockportTestCompleteData = (RockportTestCompleteData) obj;
        int i = RockportTestFragment.defaultCode;
        Intrinsics.checkNotNullParameter(rockportTestFragment, "this$0");
        ((FrameLayout) rockportTestFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        Unit shown;
        if (rockportTestCompleteData == null) {
            shown = null;
        } else {
            // The header is flagged empty when the result holds no tests, and it carries the view
            // model's title and the result's line chart data.
            HeaderTestData headerTestData = new HeaderTestData(rockportTestFragment.viewModelDelegate.getValue().title, rockportTestFragment, rockportTestCompleteData.rockportTestData.getTests().isEmpty(), rockportTestCompleteData.lineChartData);
            ((RecyclerView) rockportTestFragment.findCachedView(R.id.recycler_rockport_test)).setAdapter(new RockportTestAdapter(headerTestData, rockportTestCompleteData.rockportTestData));
            RecyclerView recyclerView = (RecyclerView) rockportTestFragment.findCachedView(R.id.recycler_rockport_test);
            FormatUtils.startAnimationAndHide(recyclerView, "recycler_rockport_test", recyclerView, "view", R.anim.anim_fade_in, 0);
            // Acts as a success flag: it stays null only on the null-data branch, and that is what
            // triggers the toast below.
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            Toast.makeText(rockportTestFragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
