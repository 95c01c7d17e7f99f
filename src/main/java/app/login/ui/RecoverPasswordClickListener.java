/*
 * Opens the password reset screen from the login screen and records the Evnt_Btn_Recover_Password
 * analytics event.
 */
package app.login.ui;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;

import kotlin.jvm.internal.Intrinsics;

public final class RecoverPasswordClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public RecoverPasswordClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        final LoginFragment loginFragment = this.fragment;
        int defaultValue = LoginFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        NavController navController = loginFragment.navController;
        // navController is late-initialized, so tapping before it is assigned throws
        // UninitializedPropertyAccessException.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        // Navigation happens only if the current destination has the reset action, which drops
        // repeated taps once the reset screen is on top. No arguments are passed.
        if (currentDestination != null && currentDestination.getAction(R.id.action_login_resetPasswordFragment) != null) {
            navController.navigate(R.id.action_login_resetPasswordFragment, null);
        }
        // The analytics event is logged on every tap, whether or not navigation happened above.
        // requireContext() throws IllegalStateException if the fragment is not attached.
        Context context = loginFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter("Evnt_Btn_Recover_Password", "event");
        FirebaseAnalytics.getInstance(context).logEvent("Evnt_Btn_Recover_Password", null);
    }
}
