/*
 * Moves from the diet screen to the consent screen whenever its trigger emits, without reading the
 * emitted Boolean. It passes generateDiet as false, the argument the today's-diet observer checks
 * before it offers diet generation.
 */
package diet.ui.args;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;
import com.zalnerix.diet.ui.fragments.DietFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LopdNavigationObserver implements Observer {
    public final DietFragment fragment;

    public LopdNavigationObserver(DietFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        DietFragment dietFragment = this.fragment;
        Boolean booleanValue = (Boolean) obj;
        int resultCode = DietFragment.resultCode;
        Intrinsics.checkNotNullParameter(dietFragment, "this$0");

        NavController navController = dietFragment.navController;
        if (navController == null) {
            // Reaching this line before navController is assigned throws an uninitialized-property
            // exception.
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination currentDestination = navController.getCurrentDestination();
        // Navigates only while the current destination still has this action, so a late or
        // repeated emission never asks for an action it cannot resolve.
        if (currentDestination != null
                && currentDestination.getAction(R.id.action_dietFragment_to_diet_lopd_fragment) != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("generateDiet", false);
            navController.navigate(R.id.action_dietFragment_to_diet_lopd_fragment, bundle, null);
        }
    }
}
