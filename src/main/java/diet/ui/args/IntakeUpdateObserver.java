/*
 * Replaces one intake row in the diet fragment's list when the view model emits a position and an
 * updated intake, then redraws only that row. A null pair, or no adapter yet, shows a generic
 * error toast instead.
 */
package diet.ui.args;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.diet.Intake;
import com.zalnerix.diet.ui.fragments.DietFragment;

import app.diet.intake.IntakeAdapter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IntakeUpdateObserver implements Observer {
    public final DietFragment fragment;

    public IntakeUpdateObserver(DietFragment dietFragment) {
        this.fragment = dietFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DietFragment this$0 = this.fragment;
        Pair pair = (Pair) obj;
        int resultCode = DietFragment.resultCode;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Unit unit = null;
        if (pair != null) {
            IntakeAdapter adapter = this$0.adapter;
            if (adapter != null) {
                int intValue = ((Number) pair.getFirst()).intValue();
                Intake intake = (Intake) pair.getSecond();
                Intrinsics.checkNotNullParameter(intake, "intake");
                // The new intake takes the kcal value of the entry it replaces, so the row's
                // calories stay the same. For example, an update for position 2 first copies kcals
                // from the old item 2 and then stores the new item at index 2.
                intake.setKcals(adapter.getIntakeList().get(intValue).getKcals());
                adapter.getIntakeList().set(intValue, intake);
                adapter.notifyItemRangeChanged(intValue, 1, null);
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            Toast.makeText(this$0.getContext(), R.string.txt_generic_error_message, Toast.LENGTH_LONG).show();
        }
    }
}
