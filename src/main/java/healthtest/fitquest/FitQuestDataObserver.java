/*
 * Fills the FitQuest summary from each emitted FitQuestData. The first entry of its values
 * supplies the weight, muscle, grease and water texts. The whole data object then backs a new
 * FitQuestAdapter on the FitQuest recycler, which is given a vertical linear layout.
 */
package healthtest.fitquest;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData;
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment;

import app.healthtest.adapter.FitQuestAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FitQuestDataObserver implements Observer {
    public final FitQuestFragment fragment;

    @Override
    public final void onChanged(Object t) {
        FitQuestFragment fragment = this.fragment;
        FitQuestData data = (FitQuestData) t;
        int i2 = FitQuestFragment.initialPosition;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // data must be non-null because it is dereferenced here. An empty values list leaves every
        // view and the previous adapter untouched, and this guard is what makes the get(0) calls
        // below safe.
        if (!data.getValues().isEmpty()) {
            ((TextView) fragment.findViewByIdCached(R.id.tv_weight_value)).setText(String.valueOf(data.getValues().get(0).getWeight()));
            ((TextView) fragment.findViewByIdCached(R.id.tv_muscle_value)).setText(String.valueOf(data.getValues().get(0).getMuscle()));
            ((TextView) fragment.findViewByIdCached(R.id.tv_grease_value)).setText(String.valueOf(data.getValues().get(0).getGrease()));
            ((TextView) fragment.findViewByIdCached(R.id.tv_water_value)).setText(String.valueOf(data.getValues().get(0).getWater()));
            ((RecyclerView) fragment.findViewByIdCached(R.id.recycler_fit_quest)).setHasFixedSize(true);
            ((RecyclerView) fragment.findViewByIdCached(R.id.recycler_fit_quest)).setLayoutManager(new LinearLayoutManager(fragment.getContext(), 1, false));
            // The layout manager set just above uses orientation 1, which is
            // LinearLayoutManager.VERTICAL, without reversal, so rows run top to bottom.
            RecyclerView recyclerView = (RecyclerView) fragment.findViewByIdCached(R.id.recycler_fit_quest);
            Intrinsics.checkNotNullExpressionValue(data, "data");
            // The adapter receives the whole FitQuestData, while the four text views reflect only
            // values[0].
            recyclerView.setAdapter(new FitQuestAdapter(data));
        }
    }

    public FitQuestDataObserver(FitQuestFragment fragment) {
        this.fragment = fragment;
    }
}
