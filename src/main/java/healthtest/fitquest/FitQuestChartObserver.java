/*
 * Pushes each LineChartData emitted for the FitQuest screen into the fragment's line chart view,
 * replacing what it showed before.
 */
package healthtest.fitquest;

import com.proyecto.be24fit.R;
import com.zalnerix.healthtest.graphs.LineChartExt;
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment;

import app.chart.LineChartData;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FitQuestChartObserver implements Observer {
    public final FitQuestFragment fragment;

    @Override
    public final void onChanged(Object t) {
        FitQuestFragment fragment = this.fragment;
        LineChartData it = (LineChartData) t;
        int i2 = FitQuestFragment.initialPosition;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LineChartExt findViewByIdCached = (LineChartExt) fragment.findViewByIdCached(R.id.line_chart_fit_quest);
        // Kotlin's checkNotNullExpressionValue throws NullPointerException on a null emission, so
        // setLineData never receives null.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        findViewByIdCached.setLineData(it);
    }

    public FitQuestChartObserver(FitQuestFragment fragment) {
        this.fragment = fragment;
    }
}
