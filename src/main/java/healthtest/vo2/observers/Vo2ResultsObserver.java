/*
 * Renders VO2 test results into the fragment: after removing the loading overlay it shows an error
 * toast for a null result, or sets a Vo2TestAdapter built from a header and the VO2 data on the
 * recycler view and fades it in.
 */
package healthtest.vo2.observers;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.healthtest.adapter.Vo2TestAdapter;
import app.healthtest.header.HeaderTestData;
import app.healthtest.viewmodel.V02TestCompleteData;

import com.proyecto.be24fit.R;
import com.zalnerix.healthtest.ui.fragments.VO2.VO2TestFragment;

public final class Vo2ResultsObserver implements Observer<V02TestCompleteData> {
    public final VO2TestFragment fragment;

    @Override
    public final void onChanged(V02TestCompleteData vo2Data) {
        VO2TestFragment fragment = this.fragment;
        // Done before the null check so the loading frame hides on error too.
        fragment.findCachedViewById(R.id.frame_loading).setVisibility(View.GONE);
        if (vo2Data == null) {
            Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        } else {
            // Here the empty flag comes from the VO2 data itself being empty, rather than from a
            // nested list as in the blood pressure and Cooper observers.
            HeaderTestData headerData = new HeaderTestData(fragment.testViewModel.getValue().title, fragment,
                    vo2Data.vO2TestData.isEmpty(), vo2Data.lineChartData);
            ((RecyclerView) fragment.findCachedViewById(R.id.recycler_vO2_test)).setAdapter(new Vo2TestAdapter(headerData, vo2Data.vO2TestData));
            View view = fragment.findCachedViewById(R.id.recycler_vO2_test);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_fade_in));
            view.setVisibility(View.VISIBLE);
        }
    }

    public Vo2ResultsObserver(VO2TestFragment fragment) {
        this.fragment = fragment;
    }
}
