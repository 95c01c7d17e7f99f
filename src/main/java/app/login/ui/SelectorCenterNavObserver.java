/*
 * Observer that turns each LoginDestination emitted for the center selector into a navigation
 * step. It first closes the fragment's loading dialog. It then maps the destination's ordinal
 * through the fragment's switch table to a branch number and fires the matching NavController
 * action: 1 email verification, 2 new password, 3 terms and conditions, 4 induction questionnaire,
 * 5 home. Branch 5 also finishes the host activity. Any other branch value, including the -1 used
 * for null, only dismisses the dialog.
 */
package app.login.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.SelectorCenterFragment;

import app.common.livedata.DialogTimer;
import app.util.FormatUtils;
import login.model.LoginDestination;

public final class SelectorCenterNavObserver implements Observer {
    public final SelectorCenterFragment fragment;

    public SelectorCenterNavObserver(SelectorCenterFragment selectorCenterFragment) {
        this.fragment = selectorCenterFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SelectorCenterFragment fragment = this.fragment;
        LoginDestination loginDestination = (LoginDestination) obj;
        int requestCode = SelectorCenterFragment.REQUEST_CODE_NONE;
        // The dialog is dismissed before any branch is chosen, so it closes even when no
        // navigation follows.
        DialogTimer dialogTimer = fragment.loadingDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null destination maps to -1, which matches no branch. Otherwise the ordinal indexes
        // the switch table: a destination whose table entry is 3 takes the terms and conditions
        // action.
        int branch = loginDestination == null ? -1 : SelectorCenterFragment.EnumSwitchMap.$SwitchMap$app$login$model$LoginDestination[loginDestination.ordinal()];
        // Each branch navigates only when the current destination defines the action
        if (branch == 1) {
            NavController navController = fragment.navController;
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getAction(R.id.action_to_sign_up_verify_email) != null) {
                FormatUtils.navigateTo(navController, R.id.action_to_sign_up_verify_email, null);
            }
        } else if (branch == 2) {
            NavController navController = fragment.navController;
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getAction(R.id.action_selectorCenter_createNewPasswordFragment) != null) {
                FormatUtils.navigateTo(navController, R.id.action_selectorCenter_createNewPasswordFragment, null);
            }
        } else if (branch == 3) {
            NavController navController = fragment.navController;
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getAction(R.id.action_selectorCenter_termsConditionsFragment) != null) {
                FormatUtils.navigateTo(navController, R.id.action_selectorCenter_termsConditionsFragment, null);
            }
        } else if (branch == 4) {
            NavController navController = fragment.navController;
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getAction(R.id.action_selectorCenter_inductionQuestionnaireFragment) != null) {
                FormatUtils.navigateTo(navController, R.id.action_selectorCenter_inductionQuestionnaireFragment, null);
            }
        } else if (branch != 5) {
        } else {
            NavController navController = fragment.navController;
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getAction(R.id.action_selectorCenterFragment_to_homeActivity) != null) {
                FormatUtils.navigateTo(navController, R.id.action_selectorCenterFragment_to_homeActivity, null);
            }
            // The activity is finished even when the home action was not available from the
            // current destination; a detached fragment, whose activity is null, skips this step.
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
}
