/*
 * Opens the health test screen in weighing-history mode. It builds HealthTestArguments with no
 * name and the WEIGING_HISTORY type, then navigates through nav_to_health_test with them in a
 * Bundle under "healthTestArguments". The key and packing rules are the same as for progress
 * option clicks.
 */
package app.profile.progress;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType;

import java.io.Serializable;

import androidx.navigation.NavDestination;

/**
 * Clase listener para gestionar el click al icono de historial de peso.
 */
public final class WeighingHistoryClickListener implements View.OnClickListener {
    public final ProgressProfileFragment fragment;

    public WeighingHistoryClickListener(ProgressProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ProgressProfileFragment fragment = this.fragment;
        int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        NavController navController = fragment.getNavController();
        // The name is null here, unlike option clicks, which pass the option's own name.
        HealthTestArguments healthTestArguments = new HealthTestArguments(null,
                ProgressProfileOptionsType.WEIGING_HISTORY);
        NavDestination destination = navController.getCurrentDestination();
        // Skipped when the current destination has no nav_to_health_test action, so a click from
        // another screen does nothing.
        if (destination != null && destination.getAction(R.id.nav_to_health_test) != null) {
            Bundle bundle = new Bundle();
            // Parcelable is tried first, then Serializable; a class that is neither throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(HealthTestArguments.class)) {
                bundle.putParcelable("healthTestArguments", healthTestArguments);
            } else {
                if (!Serializable.class.isAssignableFrom(HealthTestArguments.class)) {
                    throw new UnsupportedOperationException(
                            HealthTestArguments.class.getName() +
                                    " must implement Parcelable or Serializable or must be an Enum.");
                }

                // The cast through Object is only reached after the Serializable check above has
                // passed.
                Serializable serializableArguments = (Serializable) (Object) healthTestArguments;
                bundle.putSerializable("healthTestArguments", serializableArguments);
            }

            navController.navigate(R.id.nav_to_health_test, bundle, null);
        }
    }
}
