/*
 * Sends the user to the manual weight register screen, but only while the navigation controller's
 * current destination is the main profile; from anywhere else, or with no current destination, the
 * click does nothing.
 */
package app.profile.progress;

import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;

import androidx.navigation.NavDestination;

/**
 * Clase listener para gestionar el click para ir a la pantalla de registro manual de peso.
 */
public final class ManualWeightClickListener implements View.OnClickListener {
    public final ProgressProfileFragment fragment;

    public ManualWeightClickListener(ProgressProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ProgressProfileFragment fragment = this.fragment;
        int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        NavController navController = fragment.getNavController();
        NavDestination destination = navController.getCurrentDestination();
        // This guard stops a repeated tap, made after navigation has already left the main
        // profile, from calling an action the new destination does not define.
        boolean isMainProfile = destination != null && R.id.main_profile == destination.getId();
        if (isMainProfile) {
            navController.navigate(R.id.nav_to_manual_register_weight, null, null);
        }

    }
}
