/*
 * Keeps the strength test list in step with emitted results. The first emission builds a header
 * and an adapter configured from the regional unit settings, then attaches it. Later emissions
 * copy the new data into the adapter's existing data object in place. The fragment's
 * strengthTestAdapter field is the state that tells the two paths apart. A null first emission
 * still builds an adapter with an empty header, while a null later emission changes nothing.
 */
package app.healthtest.strength.observers;

import app.util.FormatUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.healthtest.ui.fragments.strength.StrengthTestFragment;

import androidx.lifecycle.Observer;

import app.healthtest.adapter.StrengthTestAdapter;
import app.chart.LineChartData;
import app.healthtest.viewmodel.StrengthTestCompleteData;
import app.healthtest.header.TabHeaderTestData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Creates the strength test list on the first data, and refreshes the adapter's data afterwards.
 */
public final class StrengthDataObserver implements Observer {

    public final StrengthTestFragment fragment;

    public StrengthDataObserver(StrengthTestFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object obj) {
        StrengthTestFragment strengthTestFragment = fragment;
        StrengthTestCompleteData strengthTestCompleteData = (StrengthTestCompleteData) obj;
        int i = StrengthTestFragment.defaultCode;
        Intrinsics.checkNotNullParameter(strengthTestFragment, "this$0");

        // Supplies the unit texts that the adapter is built with on the first emission.
        RegionalConfigurationDataSettings regionalConfig =
                strengthTestFragment.getViewModel().getSettingsRepository().getRegionalConfiguration();
        // The header counts as empty when the emission is null, has no data list, or has an empty
        // one. For example, a result with an empty data list still passes its line chart data but
        // sets the empty flag.
        TabHeaderTestData headerTestData = new TabHeaderTestData<>(
                strengthTestFragment.viewModelDelegate.getValue().title,
                strengthTestFragment,
                strengthTestCompleteData == null
                        || strengthTestCompleteData.data == null
                        || strengthTestCompleteData.data.isEmpty(),
                strengthTestCompleteData == null ? null : strengthTestCompleteData.lineData);

        // A null strengthTestAdapter means this is the first emission, so the adapter is created and attached
        // once and the loading frame is hidden.
        StrengthTestAdapter strengthTestAdapter = strengthTestFragment.strengthTestAdapter;
        if (strengthTestAdapter == null) {
            Intrinsics.checkNotNullParameter(regionalConfig, "regionalConfig");
            // Any unit other than "cm" switches the adapter to the alternative units
            boolean notCentimeters = !Intrinsics.areEqual(regionalConfig.getCentimetersText(), "cm");
            String kilogramsText = regionalConfig.getKilogramsText();
            // Stored on the fragment before it is attached, so the next emission finds it and
            // takes the update path below.
            strengthTestFragment.strengthTestAdapter = new StrengthTestAdapter(notCentimeters, kilogramsText,
                    headerTestData, strengthTestCompleteData);
            ((RecyclerView) strengthTestFragment.findCachedView(R.id.recycler_strength_info))
                    .setAdapter(strengthTestFragment.strengthTestAdapter);
            ((FrameLayout) strengthTestFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
            // The loading frame is hidden and the list faded in only here; later updates leave
            // visibility as it is.
            RecyclerView recyclerView = (RecyclerView) strengthTestFragment.findCachedView(R.id.recycler_strength_info);
            FormatUtils.startAnimationAndHide(recyclerView, "recycler_strength_info", recyclerView, "view", R.anim.anim_fade_in, 0);
            return;
        }


        // After the first emission, a null result leaves the displayed data untouched.
        if (strengthTestCompleteData != null) {
            Intrinsics.checkNotNullParameter(strengthTestCompleteData, "updateStrengthTestData");
            // Clearing and then refilling keeps the list instance the adapter already holds
            // instead of swapping in the emission's list. Both steps are skipped when the adapter
            // has no data object or no list.
            StrengthTestCompleteData strengthTestCompleteData2 = strengthTestAdapter.strengthData;
            if (!(strengthTestCompleteData2 == null || strengthTestCompleteData2.data == null)) {
                strengthTestCompleteData2.data.clear();
            }
            StrengthTestCompleteData strengthTestCompleteData3 = strengthTestAdapter.strengthData;
            if (!(strengthTestCompleteData3 == null || strengthTestCompleteData3.data == null)) {
                strengthTestCompleteData3.data.addAll(strengthTestCompleteData.data);
            }
            StrengthTestCompleteData strengthTestCompleteData4 = strengthTestAdapter.strengthData;
            if (strengthTestCompleteData4 != null) {
                List<String> list = strengthTestCompleteData.keys;
                // Throws if the emission's keys are null, aborting the update with the data list
                // already replaced.
                Intrinsics.checkNotNullParameter(list, "<set-?>");
                strengthTestCompleteData4.keys = list;
            }
            StrengthTestCompleteData strengthTestCompleteData5 = strengthTestAdapter.strengthData;
            if (strengthTestCompleteData5 != null) {
                String str = strengthTestCompleteData.type;
                // Throws on a null type, leaving the earlier steps applied.
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                strengthTestCompleteData5.type = str;
            }
            StrengthTestCompleteData strengthTestCompleteData6 = strengthTestAdapter.strengthData;
            if (strengthTestCompleteData6 != null) {
                LineChartData lineChartData = strengthTestCompleteData.lineData;
                // Throws on null chart data, before the adapter is notified.
                Intrinsics.checkNotNullParameter(lineChartData, "<set-?>");
                strengthTestCompleteData6.lineData = lineChartData;
            }
            // Redraws every row, because the whole data set was replaced rather than single items.
            strengthTestAdapter.notifyDataSetChanged();
        }
    }
}
