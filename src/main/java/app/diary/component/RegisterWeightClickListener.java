/*
 * Opens the manual weight entry screen from the diary. The tap is ignored unless the navigation
 * controller currently sits on the diary destination, so taps that arrive after leaving it do not
 * navigate.
 */
package app.diary.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;

public final class RegisterWeightClickListener implements View.OnClickListener {
    @NonNull
    public final WeightComponent section;

    public RegisterWeightClickListener(@NonNull WeightComponent section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        WeightComponent section = this.section;
        NavController navController = section.getNavController();
        NavDestination destination = navController.getCurrentDestination();
        if ((destination != null && R.id.main_diary == destination.getId())) {
            navController.navigate(R.id.nav_to_manual_register_weight, null, null);
        }
    }
}
