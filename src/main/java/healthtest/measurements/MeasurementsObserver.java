/*
 * Shows body measurements as they are emitted. The first emission creates a MeasurementsAdapter,
 * stores it on the fragment, hides the loading frame and starts the fade-in. Later non-null
 * emissions reuse that stored adapter and copy the new items, keys, type and line data into its
 * existing data before calling notifyDataSetChanged. A null emission after the adapter exists
 * changes nothing. The fragment's measurementsAdapter field is therefore shared state that decides
 * between creating and refreshing.
 */
package healthtest.measurements;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem;
import com.zalnerix.healthtest.ui.fragments.measurements.MeasurementsFragment;

import app.util.FormatUtils;
import app.healthtest.adapter.MeasurementsAdapter;
import app.chart.LineChartData;
import app.healthtest.header.TabHeaderTestData;
import app.healthtest.viewmodel.MeasurementsCompleteData;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementsObserver implements Observer<MeasurementsCompleteData> {
    public final MeasurementsFragment fragment;

    @Override
    public final void onChanged(MeasurementsCompleteData data) {
        boolean isEmpty;
        MeasurementsFragment fragment = this.fragment;
        int i2 = MeasurementsFragment.initialPosition;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The regional configuration supplies both the centimeter text and the unit comparison
        // passed to the adapter.
        RegionalConfigurationDataSettings regionalConfigurationDataSettings = fragment.getViewModel().getSettingsRepository().getRegionalConfiguration();
        String title = fragment.sharedViewModel.getValue().title;
        // A null emission yields a null list, so isEmpty becomes true and the header's line data
        // below is null.
        ArrayList<MeasurementsDataItem> arrayList = data != null ? data.data : null;
        if (arrayList == null || arrayList.isEmpty()) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        TabHeaderTestData headerData = new TabHeaderTestData(title, fragment, isEmpty, data == null ? null : data.lineData);
        // The adapter field acts as a created-once marker: only the first emission, even a null
        // one, takes this branch and hides the loading frame.
        if (fragment.measurementsAdapter == null) {
            // The second argument is the negation of FormatUtils.isCentimetersEqual for the "cm"
            // unit, so a regional configuration that does not match "cm" passes true.
            MeasurementsAdapter measurementsAdapter = new MeasurementsAdapter(regionalConfigurationDataSettings.getCentimetersText(), !FormatUtils.isCentimetersEqual(regionalConfigurationDataSettings, "regionalConfig", "cm"), headerData, data);
            fragment.measurementsAdapter = measurementsAdapter;
            ((RecyclerView) fragment.findCachedView(R.id.recycler_measurements_info)).setAdapter(measurementsAdapter);
            ((FrameLayout) fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
            RecyclerView view = (RecyclerView) fragment.findCachedView(R.id.recycler_measurements_info);
            FormatUtils.startAnimationAndHide(view, "recycler_measurements_info", view, "view", R.anim.anim_fade_in, 0);
        } else if (data != null) {
            // Refresh the existing adapter's data in place
            MeasurementsAdapter measurementsAdapter2 = fragment.measurementsAdapter;
            // data is already known to be non-null in this branch; this check only repeats that
            // for Kotlin's contract.
            Intrinsics.checkNotNullParameter(data, "updateData");
            // Items are cleared and refilled in the adapter's existing list, so its list instance
            // stays the same; if the adapter holds no data, nothing is copied and it takes the new data.
            MeasurementsCompleteData measurementsCompleteData = measurementsAdapter2.testData;
            // Each step below reads testData again and skips itself when it is null, which is the
            // case for an adapter first built from a null emission.
            if (measurementsCompleteData != null) {
                ArrayList<MeasurementsDataItem> arrayList2 = measurementsCompleteData.data;
                if (arrayList2 != null) {
                    arrayList2.clear();
                }
            }
            MeasurementsCompleteData measurementsCompleteData2 = measurementsAdapter2.testData;
            if (measurementsCompleteData2 != null) {
                ArrayList<MeasurementsDataItem> arrayList3 = measurementsCompleteData2.data;
                if (arrayList3 != null) {
                    arrayList3.addAll(data.data);
                }
            }
            MeasurementsCompleteData measurementsCompleteData3 = measurementsAdapter2.testData;
            if (measurementsCompleteData3 != null) {
                // The new keys list is assigned by reference, not copied, so the adapter shares it
                // with the emitted object.
                List<Integer> list = data.keys;
                Intrinsics.checkNotNullParameter(list, "<set-?>");
                measurementsCompleteData3.keys = list;
            }
            MeasurementsCompleteData measurementsCompleteData4 = measurementsAdapter2.testData;
            if (measurementsCompleteData4 != null) {
                measurementsCompleteData4.type = data.type;
            }
            // This reuses measurementsCompleteData4 instead of reading testData again; nothing in
            // between changes testData, so the null test is the same.
            if (measurementsCompleteData4 != null) {
                LineChartData lineData = data.lineData;
                Intrinsics.checkNotNullParameter(lineData, "<set-?>");
                measurementsCompleteData4.lineData = lineData;
            }
            // For an adapter created from a null first emission, the copies above did nothing, so
            // the emitted object itself becomes the adapter's data here.
            if (measurementsAdapter2.testData == null) {
                measurementsAdapter2.testData = data;
            }
            // The adapter is told only that everything changed, so the RecyclerView rebinds all
            // visible rows from the refilled data.
            measurementsAdapter2.notifyDataSetChanged();
        }
    }

    public MeasurementsObserver(MeasurementsFragment fragment) {
        this.fragment = fragment;
    }
}
