/*
 * Handles the result of an activity launched from WeighFragment, looking only at whether the
 * Bluetooth adapter is now enabled and not at the returned result. When it is enabled, the
 * fragment's permission request runs. Otherwise an info dialog explains that Bluetooth is needed,
 * and its OK button gets a WeighRetryListener.
 */
package app.ui.weight.listeners;

import android.bluetooth.BluetoothAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.health.ui.fragments.WeighFragment;

import app.dialog.listeners.DialogConfirmationData;
import app.dialog.listeners.InfoDialogFragment;

public final class BluetoothPermissionCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    public final WeighFragment fragment;

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        WeighFragment this$0 = this.fragment;
        androidx.activity.result.ActivityResult it = (androidx.activity.result.ActivityResult) result;
        int defaultInt = WeighFragment.defaultInt;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");


        // The adapter comes from a lazy value; checkNotNullExpressionValue checks it is not null before the cast.
        Object adapter = this$0.getBluetoothAdapter();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adapter, "<get-bluetoothAdapter>(...)");
        // The adapter state is read when the callback fires, after the launched activity has
        // returned.
        if (((BluetoothAdapter) adapter).isEnabled()) {
            this$0.requestPermissionsIfNeeded();
        } else {
            DialogConfirmationData config = new DialogConfirmationData(
                    this$0.getString(R.string.txt_information_label),
                    this$0.getString(R.string.txt_bascule_bluetooth_message),
                    null,
                    this$0.getString(R.string.txt_ok),
                    new WeighRetryListener(this$0)
            );
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "data");
            InfoDialogFragment dialog = InfoDialogFragment.Companion.newInstance(config);
            // LocationPermissionCallback shows its dialog under the same INFO_PERMISSION_DIALOG
            // tag in the same child fragment manager.
            dialog.show(this$0.getChildFragmentManager(), "INFO_PERMISSION_DIALOG");
        }
    }


    public BluetoothPermissionCallback(final WeighFragment fragment) {
        this.fragment = fragment;
    }

}
