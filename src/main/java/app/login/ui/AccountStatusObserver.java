/*
 * Routes the user after the account step according to the LoginDestination the observed data
 * emits. The enum is first turned into a code from -1 to 5, and each routed code then runs a
 * navigation action on the fragment's NavController. The HOME code also finishes the hosting
 * activity. Codes with no route, including a null destination, show a generic error toast. After
 * every branch the fragment's DialogTimer is dismissed.
 */
package app.login.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.util.FormatUtils;
import app.common.livedata.DialogTimer;
import login.model.LoginDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.login.fragment.AccountSelectorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccountStatusObserver implements Observer {
    public final AccountSelectorFragment fragment;

    public AccountStatusObserver(AccountSelectorFragment accountSelectorFragment) {
        this.fragment = accountSelectorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        AccountSelectorFragment accountSelectorFragment = this.fragment;
        LoginDestination loginDestination = (LoginDestination) obj;
        int i2 = AccountSelectorFragment.defaultState;
        Intrinsics.checkNotNullParameter(accountSelectorFragment, "this$0");
        // A null value gets -1, which matches no route and so reaches the error toast below.
        if (loginDestination == null) {
            i = -1;
        } else {
            switch (loginDestination) {
                case CHANGE_PASSWORD: i = 1; break;
                case TERMS_CONDITION: i = 2; break;
                case INDUCTION: i = 3; break;
                case VERIFY_EMAIL: i = 4; break;
                case HOME: i = 5; break;
                // Any other enum constant gets 0 and is handled the same way as null.
                default: i = 0;
            }
        }
        if (i == 1) {
            NavController navController = accountSelectorFragment.getNavController();
            Intrinsics.checkNotNullParameter(navController, "<this>");
            NavDestination currentDestination = navController.getCurrentDestination();
            // The action is looked up on the current destination first. Navigation is skipped, not
            // attempted, when the current screen does not define that action, for example after an
            // earlier emission has already moved the user on.
            if (currentDestination != null && currentDestination.getAction(R.id.action_to_create_new_password_graph) != null) {
                FormatUtils.navigateTo(navController, R.id.action_to_create_new_password_graph, null);
            }
        } else if (i == 2) {
            NavController navController2 = accountSelectorFragment.getNavController();
            Intrinsics.checkNotNullParameter(navController2, "<this>");
            NavDestination currentDestination2 = navController2.getCurrentDestination();
            if (currentDestination2 != null && currentDestination2.getAction(R.id.action_to_terms_conditions_graph) != null) {
                FormatUtils.navigateTo(navController2, R.id.action_to_terms_conditions_graph, null);
            }
        } else if (i == 3) {
            NavController navController3 = accountSelectorFragment.getNavController();
            Intrinsics.checkNotNullParameter(navController3, "<this>");
            NavDestination currentDestination3 = navController3.getCurrentDestination();
            if (currentDestination3 != null && currentDestination3.getAction(R.id.action_to_induction_graph) != null) {
                FormatUtils.navigateTo(navController3, R.id.action_to_induction_graph, null);
            }
        } else if (i == 4) {
            NavController navController4 = accountSelectorFragment.getNavController();
            Intrinsics.checkNotNullParameter(navController4, "<this>");
            NavDestination currentDestination4 = navController4.getCurrentDestination();
            if (currentDestination4 != null && currentDestination4.getAction(R.id.action_to_sign_up_verify_email) != null) {
                FormatUtils.navigateTo(navController4, R.id.action_to_sign_up_verify_email, null);
            }
        } else if (i != 5) {
            Toast.makeText(accountSelectorFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        } else {
            NavController navController5 = accountSelectorFragment.getNavController();
            Intrinsics.checkNotNullParameter(navController5, "<this>");
            NavDestination currentDestination5 = navController5.getCurrentDestination();
            if (currentDestination5 != null && currentDestination5.getAction(R.id.action_to_homeActivity) != null) {
                FormatUtils.navigateTo(navController5, R.id.action_to_homeActivity, null);
            }
            // After the home action starts, the current activity is finished so the user cannot
            // return to it with back.
            Activity activity = accountSelectorFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // This runs after every branch, including the error toast, so the DialogTimer is always
        // closed.
        accountSelectorFragment.getFragmentNavigator().dismiss();
    }
}
