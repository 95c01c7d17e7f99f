/*
 * Fills the weight field of the generate-diet form from the current weight data once it loads. The
 * loading frame is hidden on every emission. With data, the weight is written to the field with
 * one decimal digit requested; without it, the field keeps its text and only its hint is set, made
 * from the weight label and the region's kilogram text.
 */
package diet.ui.args;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.home.CurrentWeightData;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

import java.util.Arrays;

import app.units.UnitsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WeightDataObserver implements Observer {
    public final GenerateDietFragment fragment_generateDietFragment;

    public WeightDataObserver(GenerateDietFragment generateDietFragment) {
        this.fragment_generateDietFragment = generateDietFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GenerateDietFragment this$0 = this.fragment_generateDietFragment;
        CurrentWeightData currentWeightData = (CurrentWeightData) obj;
        int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.findViewCached(R.id.frame_loading)).setVisibility(View.GONE);
        Unit unit = null;
        if (currentWeightData != null) {
            // The 1 passed to formatDouble is the number of decimals shown in the field.
            String weightText = UnitsKt.formatDouble(currentWeightData.getWeight(), 1);
            TextInputEditText editText = (TextInputEditText) this$0.findViewCached(R.id.et_weight);
            editText.setText(weightText);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            TextInputLayout textInputLayout = (TextInputLayout) this$0.findViewCached(R.id.et_weight_layout);
            String string = this$0.getString(R.string.txt_weight);
            // The unit text comes from the regional settings in the view model's settings
            // repository, so the hint follows the configured units.
            String string2 = this$0.getViewModel().getSettingsRepository().getRegionalConfiguration().getKilogramsText();
            Object[] copyOf = {string, string2};
            // The label and unit are joined with one space; for example, a label "Weight" and unit
            // "kg" give the hint "Weight kg".
            String format = String.format("%s %s", Arrays.copyOf(copyOf, copyOf.length));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textInputLayout.setHint(format);
        }
    }
}
