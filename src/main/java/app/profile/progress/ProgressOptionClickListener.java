/*
 * Opens the health test screen for one progress option. The option's name and type are packed into
 * HealthTestArguments, stored in a Bundle under "healthTestArguments" and passed with the
 * nav_to_health_test action. Each instance is bound to one fragment and one option, as
 * ProgressOptionsObserver creates it.
 */
package app.profile.progress;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments;
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions;

import java.io.Serializable;

import androidx.navigation.NavDestination;

/**
 * Clase listener para gestionar click en el item de opción de progreso.
 */
public final class ProgressOptionClickListener implements View.OnClickListener {
    public final ProgressProfileFragment fragment;
    public final ProgressProfileOptions option;

    public ProgressOptionClickListener(ProgressProfileFragment fragment, ProgressProfileOptions option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        ProgressProfileFragment fragment = this.fragment;
        ProgressProfileOptions option = this.option;
        int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        NavController navController = fragment.getNavController();
        // The name is passed unchanged even when null; only the row label falls back to the type's
        // resource name.
        HealthTestArguments healthTestArguments = new HealthTestArguments(option.getName(), option.getType());
        NavDestination destination = navController.getCurrentDestination();
        // Navigation happens only when the current destination defines nav_to_health_test;
        // otherwise the click is ignored, for example after a first tap has already left the
        // screen.
        if (destination != null && destination.getAction(R.id.nav_to_health_test) != null) {
            Bundle bundle = new Bundle();
            // The argument class is checked at run time: Parcelable is preferred and Serializable
            // is the fallback. A class that is neither throws UnsupportedOperationException before
            // any navigation.
            if (Parcelable.class.isAssignableFrom(HealthTestArguments.class)) {
                bundle.putParcelable("healthTestArguments", healthTestArguments);
            } else {
                if (!Serializable.class.isAssignableFrom(HealthTestArguments.class)) {
                    throw new UnsupportedOperationException(
                            HealthTestArguments.class.getName() +
                                    " must implement Parcelable or Serializable or must be an Enum.");
                }

                Serializable serializableArguments = (Serializable) (Object) healthTestArguments;
                bundle.putSerializable("healthTestArguments", serializableArguments);
            }

            navController.navigate(R.id.nav_to_health_test, bundle, null);
        }
    }
}
