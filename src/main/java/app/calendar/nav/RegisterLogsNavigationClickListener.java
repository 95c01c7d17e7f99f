/*
 * Opens the register-logs screen from TypeRegisterSportActivityFragment. It passes the fragment's
 * current selectedOption and the view model's time in milliseconds as navigation arguments.
 */
package app.calendar.nav;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.training.calendar.fragment.TypeRegisterSportActivityFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterLogsNavigationClickListener implements View.OnClickListener {
    public final TypeRegisterSportActivityFragment fragment;

    /**
     * Click listener que lanza la navegación para registrar actividades o deportes en el calendario
     * */
    @Override
    public final void onClick(View view) {
        TypeRegisterSportActivityFragment this$0 = this.fragment;
        int i = TypeRegisterSportActivityFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController navController = this$0.navController;
        // A navController that was never assigned makes the tap throw
        // UninitializedPropertyAccessException rather than a bare NullPointerException.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        int selectedOption = this$0.selectedOption;
        long timeInMillis = this$0.getViewModel().getTimeInMillis();
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        // Navigation happens only when the current destination owns this action. With no current
        // destination, or one that lacks the action, the tap does nothing.
        if (!(currentDestination == null || currentDestination.getAction(R.id.action_to_register_logs_in_calendar_fragment) == null)) {
            Bundle args = new Bundle();
            // The keys match the subFilterId and timeInMillis that RegisterLogsClickListener2
            // reads from its nav args. subFilterId is 0 for activities or 13 for sports.
            args.putInt("subFilterId", selectedOption);
            args.putLong("timeInMillis", timeInMillis);
            navController.navigate(R.id.action_to_register_logs_in_calendar_fragment, args, null);
        }
    }

    public RegisterLogsNavigationClickListener(TypeRegisterSportActivityFragment fragment) {
        this.fragment = fragment;
    }
}
