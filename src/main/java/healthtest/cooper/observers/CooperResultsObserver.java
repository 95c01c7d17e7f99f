/*
 * Renders Cooper test results into the fragment: it drops the loading overlay, shows an error
 * toast on a null result, and otherwise fills the Cooper recycler view with a header plus the test
 * list and fades it in.
 */
package healthtest.cooper.observers;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.healthtest.adapter.CooperTestAdapter;
import app.healthtest.header.HeaderTestData;
import app.healthtest.viewmodel.CooperTestCompleteData;

import com.proyecto.be24fit.R;
import com.zalnerix.healthtest.ui.fragments.cooper.CooperTestFragment;

public final class CooperResultsObserver implements Observer<CooperTestCompleteData> {
    public final CooperTestFragment fragment;

    @Override
    public final void onChanged(CooperTestCompleteData cooperTestCompleteData) {
        CooperTestFragment fragment = this.fragment;
        // Hidden before the null check so the overlay goes away on both outcomes.
        fragment.findCachedViewById(R.id.frame_loading).setVisibility(View.GONE);
        if (cooperTestCompleteData == null) {
            Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        } else {
            // The empty flag passed to the header is true when the test list has no entries.
            HeaderTestData headerData = new HeaderTestData(fragment.testViewModel.getValue().title, fragment,
                    cooperTestCompleteData.cooperTestData.getTests().isEmpty(), cooperTestCompleteData.lineChartData);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_cooper_test))
                    .setAdapter(new CooperTestAdapter(headerData, cooperTestCompleteData.cooperTestData,
                            fragment.getViewModel().usesInches(),
                            fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getMetersTextAlternative()));
            View view = fragment.findCachedViewById(R.id.recycler_cooper_test);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_fade_in));
            view.setVisibility(View.VISIBLE);
        }
    }

    public CooperResultsObserver(CooperTestFragment fragment) {
        this.fragment = fragment;
    }
}
