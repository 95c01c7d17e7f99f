/*
 * Shows each observed message as a long toast on the launch fragment's activity, then sends the
 * launch screen to login through the fragment's navigation controller.
 */
package app.launch.observers;

import android.widget.Toast;

import androidx.navigation.NavController;

import com.Zaltalin.TgApp.LaunchFragment;
import com.proyecto.be24fit.R;

import androidx.lifecycle.Observer;

import app.util.FormatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchMessageObserver implements Observer<String> {

    public final LaunchFragment fragment;

    public LaunchMessageObserver(LaunchFragment value) {
        this.fragment = value;
    }

    @Override
    public final void onChanged(String message) {
        LaunchFragment this$0 = this.fragment;

        int i = LaunchFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(message, "message");

        Toast.makeText(this$0.getActivity(), message, Toast.LENGTH_LONG).show();
        NavController navController = this$0.navController;

        // A null controller raises the uninitialized-property exception after the toast has
        // already been shown, so the fragment must assign navController before any message can be
        // emitted.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        FormatUtils.navigateTo(navController, R.id.action_launchFragment_to_login, null);
    }
}
