/*
 * Records the female choice on the gender step and advances to the birthdate step. It sets gender
 * code 1 on the RegisterData taken from the fragment's navigation arguments. That data goes with
 * the center token in the action to the birthdate screen. MaleGenderClickListener follows the same
 * path but writes 0.
 */
package app.login.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.login.fragment.StepsGenderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FemaleGenderClickListener implements View.OnClickListener {

    public final StepsGenderFragment fragment;

    public FemaleGenderClickListener(StepsGenderFragment stepsGenderFragment) {
        this.fragment = stepsGenderFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsGenderFragment stepsGenderFragment = this.fragment;
        int initialStep = StepsGenderFragment.initialStep;
        Intrinsics.checkNotNullParameter(stepsGenderFragment, "this$0");
        NavController navController = stepsGenderFragment.navController;
        // A null navController means the late-initialized property was never set, which ends in
        // UninitializedPropertyAccessException below.
        if (navController != null) {
            RegisterData registerData = stepsGenderFragment.getArgs().getRegisterData();
            // The code is 1 here and 0 in the male listener; it is set before the action is built
            // so the next step receives it.
            registerData.setGender(1);
            CenterRegisterInfo centerRegisterInfo = stepsGenderFragment.getArgs().getCenterToken();
            Intrinsics.checkNotNullParameter(registerData, "registerData");
            Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
            ActionStepsGenderToStepsBirthdate actionStepsGenderToStepsBirthdate = new ActionStepsGenderToStepsBirthdate(registerData, centerRegisterInfo);
            Intrinsics.checkNotNullParameter(navController, "<this>");
            Intrinsics.checkNotNullParameter(actionStepsGenderToStepsBirthdate, "direction");
            NavDestination currentDestination = navController.getCurrentDestination();
            // Guards against double taps: once the birthdate step is showing, the action is no
            // longer on the current destination and the click is ignored.
            if (currentDestination != null && currentDestination.getAction(R.id.action_steps_gender_to_steps_birthdate) != null) {
                navController.navigate(actionStepsGenderToStepsBirthdate);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
}
