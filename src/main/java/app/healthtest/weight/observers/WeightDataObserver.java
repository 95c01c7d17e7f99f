/*
 * Keeps the weight history list in step with emitted pairs of a detail type and line chart data.
 * The fragment's weightHistoryAdapter field tells the first emission from later ones. The first
 * emission builds and attaches an adapter using the regional configuration. Later non-null
 * emissions overwrite the type, chart data and items on the existing adapter. In both cases the
 * rows come from the view model's weight records, not from the emission. A null emission after the
 * first is ignored, leaving the loading frame and the list as they are.
 */
package app.healthtest.weight.observers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.healthtest.WeightUnitData;
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType;
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment;

import androidx.lifecycle.Observer;

import app.healthtest.adapter.PositionListener;
import app.healthtest.adapter.WeightHistoryAdapter;
import app.chart.LineChartData;
import app.healthtest.header.TabHeaderTestData;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Creates the weight history list on the first data, and refreshes the adapter afterwards.
 */
public final class WeightDataObserver implements Observer {

    public final WeigingHistoryFragment fragment;

    public WeightDataObserver(WeigingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WeigingHistoryFragment weigingHistoryFragment = fragment;
        Pair healthScoreTypeViewPair = (Pair) obj;
        int i = WeigingHistoryFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(weigingHistoryFragment, "this$0");
        WeightHistoryAdapter weightHistoryAdapter = weigingHistoryFragment.weightHistoryAdapter;
        // A null weightHistoryAdapter means this is the first emission, so the adapter is created and
        // attached once.
        if (weightHistoryAdapter == null) {
            RegionalConfigurationDataSettings regionalConfiguration = weigingHistoryFragment.getViewModel().getSettingsRepository().getRegionalConfiguration();
            // The header is marked empty only when the pair itself is null. A non-null pair with
            // no weight records does not set the empty flag.
            TabHeaderTestData tabHeaderTestData = new TabHeaderTestData(weigingHistoryFragment.viewModelLazy.getValue().title, weigingHistoryFragment, healthScoreTypeViewPair == null, healthScoreTypeViewPair == null ? null : (LineChartData) healthScoreTypeViewPair.getSecond());
            ArrayList weightList = new ArrayList();
            // Records are copied into a separate list owned by the adapter. With a null pair the
            // adapter starts with no rows.
            if (healthScoreTypeViewPair != null) {
                weightList.addAll(weigingHistoryFragment.getViewModel().getWeightRecords());
            }
            WeightDataDetailsType weightDataDetailsType = healthScoreTypeViewPair == null ? null : (WeightDataDetailsType) healthScoreTypeViewPair.getFirst();
            // Falls back to WEIGHT when the pair or its first element is null. For example, a null
            // pair gives type WEIGHT, null chart data and an empty list.
            if (weightDataDetailsType == null) {
                weightDataDetailsType = WeightDataDetailsType.WEIGHT;
            }
            LineChartData lineChartData = healthScoreTypeViewPair == null ? null : (LineChartData) healthScoreTypeViewPair.getSecond();
            PositionListener positionListener = weigingHistoryFragment.deleteMeasureListener;
            // The fragment's delete listener lets rows report deletions; the first tab is selected.
            weigingHistoryFragment.weightHistoryAdapter = new WeightHistoryAdapter(weightList, weightDataDetailsType, tabHeaderTestData, lineChartData, positionListener, regionalConfiguration, 0);
            ((RecyclerView) weigingHistoryFragment.findViewCached(R.id.recycler_weight_info)).setAdapter(weigingHistoryFragment.weightHistoryAdapter);
            ((FrameLayout) weigingHistoryFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
            ((RecyclerView) weigingHistoryFragment.findViewCached(R.id.recycler_weight_info)).setVisibility(View.VISIBLE);
        } else if (healthScoreTypeViewPair != null) {
            WeightDataDetailsType weightDataDetailsType2 = (WeightDataDetailsType) healthScoreTypeViewPair.getFirst();
            LineChartData lineChartData2 = (LineChartData) healthScoreTypeViewPair.getSecond();
            ArrayList<WeightUnitData> weightList2 = weigingHistoryFragment.getViewModel().getWeightRecords();
            // These checks throw if the pair's type, its chart data or the records are null,
            // before any adapter field is changed.
            Intrinsics.checkNotNullParameter(weightDataDetailsType2, "type");
            Intrinsics.checkNotNullParameter(lineChartData2, "lineData");
            Intrinsics.checkNotNullParameter(weightList2, "listData");
            weightHistoryAdapter.type = weightDataDetailsType2;
            weightHistoryAdapter.lineData = lineChartData2;
            // Clear then addAll keeps the same items instance, so the adapter's reference to it
            // stays valid.
            weightHistoryAdapter.items.clear();
            weightHistoryAdapter.items.addAll(weightList2);
            // Every row is redrawn, because the type and chart data that the rows depend on may
            // have changed too.
            weightHistoryAdapter.notifyDataSetChanged();
            ((FrameLayout) weigingHistoryFragment.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
            ((RecyclerView) weigingHistoryFragment.findViewCached(R.id.recycler_weight_info)).setVisibility(View.VISIBLE);
        }
    }
}
