/*
 * Validates the height entered on the sign-up height step and moves on to the terms step. onClick
 * reads centimeters from a single field, or feet and inches when the center token is imperial,
 * checks the value against FloatRanges.SIZE_RANGE, clears the error on all three input layouts,
 * stores the height in the register data from the fragment's arguments and navigates. Text that
 * cannot be parsed as a number, like an out-of-range value, ends in showHeightError.
 */
package app.login.ui;

import androidx.navigation.NavDestination;
import android.view.View;

import androidx.navigation.NavController;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.login.fragment.StepsHeightFragment;

import app.common.livedata.FloatRanges;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * The onClickListener for the "next" button in the height input of the StepsHeightFragment.
 * Listens for click events on the "next" button and performs the necessary actions to validate the user's input for height
 * and navigate to the next step in the user sign-up process.
 */
public final class StepsHeightNextClickListener implements View.OnClickListener {
    public final StepsHeightFragment fragment;

    @Override
    public final void onClick(View view) {
        StepsHeightFragment stepsHeightFragment = this.fragment;
        int i = StepsHeightFragment.initialStep;

        Intrinsics.checkNotNullParameter(stepsHeightFragment, "this$0");
        try {
            int i2 = 1;
            int parseInt;
            // The center token from the arguments decides which fields are read; both branches
            // yield whole centimeters in parseInt.
            if (stepsHeightFragment.getArgs().getCenterToken().isImperialMetric()) {
                // Feet and inches are read separately before the conversion
                String feet = StringsKt.trim(StringsKt.replace(StringsKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_feet)).getText()), ",", ".", false), "-", "", false)).toString();
                // Commas become dots and minus signs are dropped, so "-5,5" reads as 5.5. Empty
                // inches count as zero, but empty feet makes Double.parseDouble throw
                // NumberFormatException.
                String inches = StringsKt.trim(StringsKt.replace(StringsKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_height_inches)).getText()), ",", ".", false), "-", "", false)).toString();
                // Example: 5 feet and 11 inches become 71 inches, converted to centimeters at
                // 2.54 cm per inch.
                double totalInches = Double.parseDouble(feet) * 12 + (inches.isEmpty() ? 0 : Double.parseDouble(inches));
                // Math.round returns a long that is cast to int, so 180.34 cm becomes 180.
                parseInt = (int) Math.round(totalInches * 2.54);
            } else {
                // The cast truncates toward zero, so "175,9" becomes 175.9 and then 175.
                parseInt = (int) Double.parseDouble(StringsKt.replace(StringsKt.replace(String.valueOf(((TextInputEditText) stepsHeightFragment.findCachedView(R.id.et_sign_up_height)).getText()), ",", ".", false), "-", "", false));
            }
            FloatRanges floatRanges = FloatRanges.INSTANCE;
            IntRange sizeRange = floatRanges.getSIZE_RANGE();
            // The range check is inclusive at both ends; the ternary yields 0 only when parseInt
            // lies outside SIZE_RANGE.
            if ((parseInt > sizeRange.getLast() || sizeRange.getFirst() > parseInt ? 0 : i2) == 0) {
                stepsHeightFragment.showHeightError();
                return;
            }
            ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_height_layout_inches)).setError(null);
            ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_height_layout_feet)).setError(null);
            ((TextInputLayout) stepsHeightFragment.findCachedView(R.id.et_sign_up_height_layout)).setError(null);
            // A null navController falls through to the throw below, which the
            // NumberFormatException handler does not catch.
            NavController navController = stepsHeightFragment.navController;
            if (navController != null) {
                RegisterData registerData = stepsHeightFragment.getArgs().getRegisterData();
                // The height is written into the argument's register data before it is passed on
                // in the action.
                registerData.setHeight(parseInt);
                CenterRegisterInfo centerRegisterInfo = stepsHeightFragment.getArgs().getCenterToken();
                Intrinsics.checkNotNullParameter(registerData, "registerData");
                Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
                ActionStepsHeightToSignUpTermsConditions action = new ActionStepsHeightToSignUpTermsConditions(registerData, centerRegisterInfo);
                Intrinsics.checkNotNullParameter(navController, "<this>");
                Intrinsics.checkNotNullParameter(action, "direction");
                NavDestination destination = navController.getCurrentDestination();
                // Navigating only when the current destination owns this action avoids the
                // exception navigate would throw if the controller has already left this screen,
                // for example after a second quick tap.
                if (destination == null || destination.getAction(com.proyecto.be24fit.R.id.action_steps_height_to_sign_up_terms_conditions) == null) {
                    return;
                }
                navController.navigate(action);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        } catch (NumberFormatException e) {
            stepsHeightFragment.showHeightError();
        }
    }

    public StepsHeightNextClickListener(StepsHeightFragment stepsHeightFragment) {
        this.fragment = stepsHeightFragment;
    }
}
