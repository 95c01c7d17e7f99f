/*
 * Sends the user from the diary to self-guided training and logs an analytics event for the tap.
 */
package app.diary.component;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;

public final class FreeTrainingClickListener implements View.OnClickListener {
    @NonNull
    public final TrainingComponent section;

    public FreeTrainingClickListener(@NonNull TrainingComponent section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        TrainingComponent section = this.section;

        NavController navController = section.getNavController();
        NavDestination destination = navController.getCurrentDestination();
        // Navigates only while the diary itself is the current destination; a tap from any other
        // destination does nothing except the event logging below, which runs either way.
        if ((destination != null && R.id.main_diary == destination.getId())) {
            navController.navigate(R.id.nav_to_self_training, null, null);
        }

        Context viewComponentContext = section.getViewComponent().getContext();
        FirebaseAnalytics.getInstance(viewComponentContext).logEvent("Evnt_Btn_HomeScreen_EntrenoLibre", null);
    }
}
