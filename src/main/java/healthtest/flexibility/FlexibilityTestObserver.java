/*
 * Reacts to each emission of the complete flexibility result by first hiding the loading frame.
 * With data present, it builds a header from the shared title, the test list's emptiness and the
 * result's chart data. It then installs a FlexibilityAdapter configured with the user's unit
 * settings and gender, and passes the recycler to FormatUtils with the fade-in animation. A null
 * emission shows a long generic error toast instead.
 */
package healthtest.flexibility;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.healthtest.ui.fragments.flexibility.FlexibilityTestFragment;

import app.util.FormatUtils;
import app.healthtest.adapter.FlexibilityAdapter;
import app.healthtest.header.HeaderTestData;
import app.healthtest.viewmodel.FlexibilityTestCompleteData;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FlexibilityTestObserver implements Observer<FlexibilityTestCompleteData> {
    public final FlexibilityTestFragment fragment;

    @Override
    public final void onChanged(FlexibilityTestCompleteData data) {
        FlexibilityTestFragment fragment = this.fragment;
        int i2 = FlexibilityTestFragment.initialPosition;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((FrameLayout) fragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // The loading frame is already hidden, so a null emission ends with the error toast and no
        // list.
        if (data != null) {
            // Unlike the download screens, this header carries line chart data, and isEmpty is
            // true when the test list has no tests. The adapter built next takes the regional
            // centimeter text, the gender and the inches flag from the view model's settings,
            // along with this header and the test data.
            HeaderTestData headerData = new HeaderTestData(fragment.sharedViewModel.getValue().title, fragment, data.flexibilityTestData.getTests().isEmpty(), data.lineChartData);
            ((RecyclerView) fragment.findCachedView(R.id.recycler_flexibility_test)).setAdapter(new FlexibilityAdapter(fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getCentimetersText(), fragment.getViewModel().getSettingsRepository().getPersonalData().getGender(), fragment.getViewModel().usesInches(), headerData, data.flexibilityTestData));
            RecyclerView view = (RecyclerView) fragment.findCachedView(R.id.recycler_flexibility_test);
            FormatUtils.startAnimationAndHide(view, "recycler_flexibility_test", view, "view", R.anim.anim_fade_in, 0);
            // This return limits the error toast to the null case.
            return;
        }
        Toast.makeText(fragment.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
    }

    public FlexibilityTestObserver(FlexibilityTestFragment fragment) {
        this.fragment = fragment;
    }
}
