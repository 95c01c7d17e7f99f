/*
 * Renders blood pressure test results into the fragment once they arrive: it removes the loading
 * overlay, then either shows an error toast for a null result or builds a header and a
 * BloodPressureAdapter over the result info and fades the recycler view in.
 */
package healthtest.bloodpressure.observers;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.healthtest.adapter.BloodPressureAdapter;
import app.healthtest.header.HeaderTestData;
import app.healthtest.viewmodel.BloodPressureTestCompleteData;

import com.proyecto.be24fit.R;
import com.zalnerix.healthtest.ui.fragments.bloodpressure.BloodPressureTestFragment;

public final class BloodPressureResultsObserver implements Observer<BloodPressureTestCompleteData> {
    public final BloodPressureTestFragment fragment;

    @Override
    public final void onChanged(BloodPressureTestCompleteData dataResults) {
        BloodPressureTestFragment fragment = this.fragment;
        // The loading frame is hidden before the null check, so it disappears on failure as well
        // as on success.
        fragment.findCachedViewById(R.id.frame_loading).setVisibility(View.GONE);
        if (dataResults == null) {
            Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        } else {
            // The header's empty flag is true when info holds no values; testViewModel.getValue()
            // must be non-null here to supply the title.
            HeaderTestData headerData = new HeaderTestData(fragment.testViewModel.getValue().title, fragment,
                    dataResults.info.getValues().isEmpty(), dataResults.lineChartData);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_blood_pressure_test))
                    .setAdapter(new BloodPressureAdapter(headerData, dataResults.info));
            View view = fragment.findCachedViewById(R.id.recycler_blood_pressure_test);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_fade_in));
            view.setVisibility(View.VISIBLE);
        }
    }

    public BloodPressureResultsObserver(BloodPressureTestFragment fragment) {
        this.fragment = fragment;
    }
}
