package app.login.ui;

import androidx.navigation.NavDestination;
import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.zalnerix.login.fragment.TermsConditionsFragment;

import login.model.LoginDestination;
import app.util.FormatUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class observes changes in the LoginDestination and performs navigation accordingly.
 * If the LoginDestination is INDUCTION, it navigates to the InductionForm fragment when that action is available.
 * If the LoginDestination is HOME, it navigates to the home activity when that action is available and finishes
 * the current activity.
 * If the LoginDestination is null, no navigation is performed.
 */
public final class TermsConditionsNavigationObserver implements Observer {
    public final TermsConditionsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TermsConditionsFragment termsConditionsFragment = this.fragment;
        LoginDestination loginDestination = (LoginDestination) obj;
        int i = TermsConditionsFragment.initialStep;

        Intrinsics.checkNotNullParameter(termsConditionsFragment, "this$0");
        // A null destination, or any other value, matches neither branch and does nothing.
        if (loginDestination == LoginDestination.INDUCTION) {
            NavController navController = termsConditionsFragment.navController;
            if (navController != null) {
                NavDestination destination = navController.getCurrentDestination();
                // Navigation is skipped when the current destination lacks this action, so a
                // repeated emission after leaving does not crash.
                if (destination != null && destination.getAction(com.proyecto.be24fit.R.id.action_termsConditionsFragment_to_inductionForm) != null) {
                    FormatUtils.navigateTo(navController, com.proyecto.be24fit.R.id.action_termsConditionsFragment_to_inductionForm, null);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
        } else if (loginDestination == LoginDestination.HOME) {
            NavController navController2 = termsConditionsFragment.navController;
            if (navController2 != null) {
                NavDestination destination2 = navController2.getCurrentDestination();
                if (destination2 != null && destination2.getAction(com.proyecto.be24fit.R.id.action_termsConditionsFragment_to_homeActivity) != null) {
                    FormatUtils.navigateTo(navController2, com.proyecto.be24fit.R.id.action_termsConditionsFragment_to_homeActivity, null);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // The activity is finished even when the home action was missing, so the flow can
            // close without navigating.
            Activity activity = termsConditionsFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public TermsConditionsNavigationObserver(TermsConditionsFragment termsConditionsFragment) {
        this.fragment = termsConditionsFragment;
    }
}
