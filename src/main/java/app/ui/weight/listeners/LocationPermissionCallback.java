/*
 * Handles the result of an activity launched from WeighFragment by checking whether location is
 * now enabled, ignoring the returned result itself. When it is enabled, the fragment's permission
 * request runs. Otherwise an info dialog asks for location to be turned on, with a
 * WeighRetryCancelListener behind its OK button.
 */
package app.ui.weight.listeners;

import com.proyecto.be24fit.R;
import com.zalnerix.health.ui.fragments.WeighFragment;

import app.dialog.listeners.DialogConfirmationData;
import app.dialog.listeners.InfoDialogFragment;

public final class LocationPermissionCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    public final WeighFragment fragment;

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        WeighFragment this$0 = this.fragment;
        androidx.activity.result.ActivityResult it = (androidx.activity.result.ActivityResult) result;
        int defaultInt = WeighFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Unlike the Bluetooth callback, this relies on the fragment's own isLocationEnabled
        // check, and its dialog uses a different retry listener.
        if (this$0.isLocationEnabled()) {
            this$0.requestPermissionsIfNeeded();
        } else {
            DialogConfirmationData config = new DialogConfirmationData(
                    this$0.getString(R.string.txt_information_label),
                    this$0.getString(R.string.txt_bascule_location_active_message),
                    null,
                    this$0.getString(R.string.txt_ok),
                    new WeighRetryCancelListener(this$0)
            );
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "data");
            InfoDialogFragment dialog = InfoDialogFragment.Companion.newInstance(config);
            dialog.show(this$0.getChildFragmentManager(), "INFO_PERMISSION_DIALOG");

        }
    }

    public LocationPermissionCallback(final WeighFragment fragment) {
        this.fragment = fragment;
    }

}
