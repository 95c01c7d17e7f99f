/*
 * Moves the registration flow from the birthday step to the height step when the next button is
 * tapped. It reads the date the fragment stored in selectedDate and writes it into the
 * RegisterData held by the fragment's view model. That data and the center token then become the
 * arguments of the navigation action.
 */
package app.login.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.register.RegisterData;
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo;
import com.zalnerix.login.fragment.StepsDateBirthdayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayNextClickListener implements View.OnClickListener {

    public final StepsDateBirthdayFragment fragment;

    public BirthdayNextClickListener(StepsDateBirthdayFragment stepsDateBirthdayFragment) {
        this.fragment = stepsDateBirthdayFragment;
    }

    @Override
    public final void onClick(View view) {
        StepsDateBirthdayFragment stepsDateBirthdayFragment = this.fragment;
        int requestCodeNone = StepsDateBirthdayFragment.REQUEST_CODE_NONE;
        Intrinsics.checkNotNullParameter(stepsDateBirthdayFragment, "this$0");
        String str = stepsDateBirthdayFragment.selectedDate;
        // Without a chosen date the tap is ignored and the user stays on this step.
        if (str != null) {
            NavController navController = stepsDateBirthdayFragment.navController;
            // navController is a late-initialized property, so reading it before the fragment
            // assigns it throws UninitializedPropertyAccessException.
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            RegisterData registerData = stepsDateBirthdayFragment.getViewModel().getRegisterData();
            // The birthday is set on the view model's RegisterData object itself, so it stays
            // there even if the navigation below is skipped.
            registerData.setBirthday(str);
            CenterRegisterInfo centerRegisterInfo = stepsDateBirthdayFragment.getViewModel().getCenterToken();
            Intrinsics.checkNotNullParameter(registerData, "registerData");
            Intrinsics.checkNotNullParameter(centerRegisterInfo, "centerToken");
            ActionStepsBirthdateToStepsHeight actionStepsBirthdateToStepsHeight = new ActionStepsBirthdateToStepsHeight(registerData, centerRegisterInfo);
            Intrinsics.checkNotNullParameter(navController, "<this>");
            Intrinsics.checkNotNullParameter(actionStepsBirthdateToStepsHeight, "direction");
            NavDestination currentDestination = navController.getCurrentDestination();
            // Navigation runs only when the current destination owns this action. A second tap
            // made after the destination has changed is therefore dropped, and navigate does not
            // throw IllegalArgumentException.
            if (currentDestination != null && currentDestination.getAction(R.id.action_steps_birthdate_to_steps_height) != null) {
                navController.navigate(actionStepsBirthdateToStepsHeight);
                return;
            }
            return;
        }
        return;
    }
}
