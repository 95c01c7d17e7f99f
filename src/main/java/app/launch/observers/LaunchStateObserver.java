/*
 * Moves the launch screen to the next onboarding screen each time an OnboardingStep is observed.
 * Each handled step maps to one navigation action out of the launch fragment. The action is taken
 * through FormatUtils.navigateTo only when the current destination defines it, so a repeated or
 * late emission is ignored instead of failing. HOME also opens the notification history for a
 * pending push, read from the host's AppViewModel, and then finishes the hosting activity. The
 * fragment's navController must be assigned before the first step arrives.
 */
package app.launch.observers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;

import app.base.main.viewmodel.AppViewModel;
import com.Zaltalin.TgApp.LaunchFragment;
import com.Zaltalin.TgApp.MainActivity;
import com.zalnerix.notifications.activity.NotificationHistoryActivity;
import com.proyecto.be24fit.R;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;

import app.onboarding.OnboardingStep;
import app.util.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds its fragment for its whole life, so it should be registered with a lifecycle owner that
 * does not outlive that fragment.
 */
public final class LaunchStateObserver implements Observer<OnboardingStep> {

    public final LaunchFragment fragment;

    public LaunchStateObserver(LaunchFragment value) {
        this.fragment = value;
    }

    @Override
    public final void onChanged(OnboardingStep thisOnboardingStep) {
        LaunchFragment this$0 = this.fragment;

        int i = LaunchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Java throws NullPointerException when it switches on a null enum, so an emitted null is
        // dropped here before the switch.
        if (thisOnboardingStep == null) {
            return;
        }
        // Each step navigates only when the current destination offers the matching action
        switch (thisOnboardingStep) {
            case VERIFY_EMAIl:
                NavController thisNavController = this$0.navController;

                if (thisNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(thisNavController, "<this>");
                NavDestination thisDestination = thisNavController.getCurrentDestination();
                // NavController.navigate throws IllegalArgumentException for an action the current
                // destination cannot reach. Once the first emission has left the launch fragment,
                // this check turns a second emission of the same step into a no-op.
                if (thisDestination != null && thisDestination.getAction(R.id.action_to_sign_up_verify_email) != null) {
                    FormatUtils.navigateTo(thisNavController, R.id.action_to_sign_up_verify_email, null);
                }
                break;
            // Each remaining case has the same shape: read the controller, fail if it is
            // unassigned, then navigate only if the current destination offers that case's action.
            case LOGIN:
                NavController verifyEmailNavController = this$0.navController;

                if (verifyEmailNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(verifyEmailNavController, "<this>");
                NavDestination verifyEmailDestination = verifyEmailNavController.getCurrentDestination();
                if (verifyEmailDestination != null && verifyEmailDestination.getAction(R.id.action_launchFragment_to_login) != null) {
                    FormatUtils.navigateTo(verifyEmailNavController, R.id.action_launchFragment_to_login, null);
                }
                break;
            case PASSWORD:
                NavController signInNavController = this$0.navController;

                if (signInNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(signInNavController, "<this>");
                NavDestination signInDestination = signInNavController.getCurrentDestination();
                if (signInDestination != null && signInDestination.getAction(R.id.action_launchFragment_to_create_new_password_graph) != null) {
                    FormatUtils.navigateTo(signInNavController, R.id.action_launchFragment_to_create_new_password_graph, null);
                }
                break;
            case TERMS_CONDITIONS:
                NavController signUpNavController = this$0.navController;

                if (signUpNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(signUpNavController, "<this>");
                NavDestination signUpDestination = signUpNavController.getCurrentDestination();
                if (signUpDestination != null && signUpDestination.getAction(R.id.action_launchFragment_to_terms_conditions_graph) != null) {
                    FormatUtils.navigateTo(signUpNavController, R.id.action_launchFragment_to_terms_conditions_graph, null);
                }
                break;
            case INDUCTION:
                NavController termsNavController = this$0.navController;

                if (termsNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(termsNavController, "<this>");
                NavDestination termsDestination = termsNavController.getCurrentDestination();
                if (termsDestination != null && termsDestination.getAction(R.id.action_launchFragment_to_induction_graph) != null) {
                    FormatUtils.navigateTo(termsNavController, R.id.action_launchFragment_to_induction_graph, null);
                }
                break;
            case HOME:
                NavController inductionNavController = this$0.navController;

                if (inductionNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(inductionNavController, "<this>");
                NavDestination inductionDestination = inductionNavController.getCurrentDestination();
                if (inductionDestination != null && inductionDestination.getAction(R.id.action_launchFragment_to_homeActivity) != null) {
                    FormatUtils.navigateTo(inductionNavController, R.id.action_launchFragment_to_homeActivity, null);
                }
                // A tapped push opens its message over Home.
                AppViewModel push = ((MainActivity) this$0.requireActivity()).getKoinViewModel();
                // The push lookup runs whether or not the Home navigation above happened, so a
                // pending push is opened even on a repeated HOME emission.
                if (push.getPushReceived()) {
                    // The receiving activity gets the push id under "idPush" and its text under
                    // "message"; the keys must match what NotificationHistoryActivity reads.
                    Bundle args = new Bundle();
                    args.putInt("idPush", push.getIdPush());
                    args.putString("message", push.getMessageInformationPush());
                    this$0.startActivity(new Intent(this$0.requireContext(), NotificationHistoryActivity.class).putExtras(args));
                }
                // Finishing last keeps the launch activity alive long enough to start the Home and
                // notification screens; without it, Back would return to the launch screen.
                Activity activity = this$0.getActivity();
                if (activity == null) {
                    break;
                }
                activity.finish();
                break;
            case SELECT_CENTER:
                NavController healthNavController = this$0.navController;

                if (healthNavController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(healthNavController, "<this>");
                NavDestination healthDestination = healthNavController.getCurrentDestination();
                if (healthDestination != null && healthDestination.getAction(R.id.action_launchFragment_to_select_center_graph) != null) {
                    FormatUtils.navigateTo(healthNavController, R.id.action_launchFragment_to_select_center_graph, null);
                }
                break;
            // Steps that have no case here cause no navigation.
            default:
                break;
        }
    }

}
