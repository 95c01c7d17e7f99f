/*
 * Handles two click targets of the progress profile screen, told apart by the clicked view's id;
 * any other id is ignored. The sync-devices card logs an analytics event and opens a
 * GoogleFitDialogFragment whose callback is a FitStatsRefresher bound to the fragment. The button
 * with icon works only through the Bluetooth scale permission. When it is off, a single-button
 * dialog explains that the service is not active. When it is on, the button navigates to the
 * weight register screen, but only from the main profile destination.
 */
package app.profile.progress;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.proyecto.be24fit.R;

import app.dialog.listeners.DialogFactory;
import app.dialog.listeners.DialogConfirmationDataSingleButton;
import app.profile.dialogs.GoogleFitDialogFragment;

import androidx.navigation.NavDestination;

/**
 * Clase listener para gestionar los clicks de sincronización de dispositivos y de registro de peso.
 */
public final class HealthServiceClickListener implements View.OnClickListener {
    public final ProgressProfileFragment fragment;

    public HealthServiceClickListener(ProgressProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ProgressProfileFragment fragment = this.fragment;
        int ZERO_VALUE = ProgressProfileFragment.ZERO_VALUE;
        int id = it.getId();
        if (id == R.id.cardview_item_option) {
            Context context = fragment.requireContext();
            FirebaseAnalytics.getInstance(context)
                    .logEvent("Evnt_Btn_UserScreen_SynDevices", null);
            // A new callback and dialog are built on every click, each tied to this fragment.
            FitStatsRefresher syncDevicesInterface = new FitStatsRefresher(fragment);
            GoogleFitDialogFragment googleFitDialog = new GoogleFitDialogFragment();
            googleFitDialog.setCallback(syncDevicesInterface);
            googleFitDialog
                    .show(fragment.getParentFragmentManager(), null);
        } else if (id == R.id.item_button_with_icon) {
            if (!fragment.getViewModel().getSettingsRepository().getCenterSettingAndPermission().getCenterPermission().isActiveBtScale()) {
                String serviceActiveText = fragment.getString(R.string.txt_service_active);
                String contactCenterText = fragment.getString(R.string.txt_contact_center);
                // Title, message and button text come from resources, and the button's action is a
                // NoOpCallback instance.
                DialogConfirmationDataSingleButton dialogParams = new DialogConfirmationDataSingleButton(serviceActiveText, contactCenterText,
                        fragment.getString(R.string.btn_txt_it_is_understood), new NoOpCallback());
                DialogFactory dialog = DialogFactory.Companion.newInstance(dialogParams);
                dialog
                        .show(fragment.getParentFragmentManager(), "");
            } else {
                NavController navController = fragment.getNavController();
                NavDestination destination;
                boolean isMainProfile;
                // Navigation runs only from main_profile, so a tap made after the screen has
                // already moved on does nothing instead of calling an action the new destination
                // lacks.
                if ((destination = navController.getCurrentDestination()) != null
                        && R.id.main_profile == destination.getId()) {
                    isMainProfile = true;
                } else {
                    isMainProfile = false;
                }

                if (isMainProfile) {
                    navController.navigate(R.id.nav_to_register_weight, null, null);
                }

            }
        }
    }
}
