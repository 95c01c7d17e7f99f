/*
 * Handles the register-new-weight button, which depends on the center's BtScale permission.
 * Without it the user sees a single-button dialog built from string resources; with it the diary
 * opens the weight registration screen.
 */
package app.diary.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.proyecto.be24fit.R;

import app.dialog.listeners.DialogFactory;
import app.dialog.listeners.DialogConfirmationDataSingleButton;

public final class RegisterWeightButtonClickListener implements View.OnClickListener {
    @NonNull
    public final WeightComponent section;

    public RegisterWeightButtonClickListener(@NonNull WeightComponent section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        WeightComponent section = this.section;
        if (!section.getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
            String title = section.getViewComponent().getContext().getString(R.string.txt_service_active);
            String message = section.getViewComponent().getContext().getString(R.string.txt_contact_traininer_activate);
            String buttonText = section.getViewComponent().getContext().getString(R.string.btn_txt_it_is_understood);
            // The dialog's only button uses a NoOpCallback; the dialog is shown on the section's
            // child fragment manager with an empty tag.
            NoOpCallback callback = new NoOpCallback();
            DialogFactory.Companion.newInstance(new DialogConfirmationDataSingleButton(title, message, buttonText, callback)).show(section.getChildFragmentManager(), "");
        } else {
            NavController navController = section.getNavController();
            NavDestination destination = navController.getCurrentDestination();
            // Navigation happens only from the diary destination, so a tap arriving after the user
            // has left it does not push another screen.
            if ((destination != null && R.id.main_diary == destination.getId())) {
                navController.navigate(R.id.nav_to_register_weight, null, null);
            }
        }
    }
}
