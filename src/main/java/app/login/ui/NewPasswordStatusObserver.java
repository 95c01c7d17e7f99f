/*
 * Moves the user on from the new-password screen according to the LoginDestination that is
 * emitted. The destination becomes a code through the fragment's WhenMappings table, indexed by
 * enum ordinal. Codes 1, 2 and 3 lead to the terms, induction and home actions. Any other code,
 * and a null destination, does nothing. The home route also finishes the current activity.
 */
package app.login.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.util.FormatUtils;
import login.model.LoginDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewPasswordStatusObserver implements Observer {
    public final CreateNewPasswordFragment fragment;

    public NewPasswordStatusObserver(CreateNewPasswordFragment createNewPasswordFragment) {
        this.fragment = createNewPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        CreateNewPasswordFragment createNewPasswordFragment = this.fragment;
        LoginDestination loginDestination = (LoginDestination) obj;
        int i2 = CreateNewPasswordFragment.defaultState;
        Intrinsics.checkNotNullParameter(createNewPasswordFragment, "this$0");
        if (loginDestination == null) {
            i = -1;
        } else {
            // That table, not this observer, decides which constant yields which code. A constant
            // mapped to 0 or to a number above 3 matches no branch.
            i = CreateNewPasswordFragment.WhenMappings.$SwitchMap$app$feature$login$model$LoginDestination[loginDestination.ordinal()];
        }
        if (i == 1) {
            NavController navController = createNewPasswordFragment.navController;
            // navController is a late-initialised property. If it is still null, the throw below
            // raises UninitializedPropertyAccessException and no navigation happens.
            if (navController != null) {
                Intrinsics.checkNotNullParameter(navController, "<this>");
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigation only happens when the current destination defines this action, and
                // either way the observer returns without further work.
                if (currentDestination != null && currentDestination.getAction(R.id.action_new_password_to_terms_conditions) != null) {
                    FormatUtils.navigateTo(navController, R.id.action_new_password_to_terms_conditions, null);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        } else if (i == 2) {
            NavController navController2 = createNewPasswordFragment.navController;
            if (navController2 != null) {
                Intrinsics.checkNotNullParameter(navController2, "<this>");
                NavDestination currentDestination2 = navController2.getCurrentDestination();
                if (currentDestination2 != null && currentDestination2.getAction(R.id.action_createNewPasswordFragment_to_inductionForm) != null) {
                    FormatUtils.navigateTo(navController2, R.id.action_createNewPasswordFragment_to_inductionForm, null);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        } else if (i == 3) {
            NavController navController3 = createNewPasswordFragment.navController;
            if (navController3 != null) {
                Intrinsics.checkNotNullParameter(navController3, "<this>");
                NavDestination currentDestination3 = navController3.getCurrentDestination();
                if (currentDestination3 != null && currentDestination3.getAction(R.id.action_createNewPasswordFragment_to_homeActivity) != null) {
                    FormatUtils.navigateTo(navController3, R.id.action_createNewPasswordFragment_to_homeActivity, null);
                }
                // The activity is finished even when the home action was not available on the
                // current destination.
                Activity activity = createNewPasswordFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }
}
