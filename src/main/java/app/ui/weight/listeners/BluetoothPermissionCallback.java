package app.ui.weight.listeners;

import android.bluetooth.BluetoothAdapter;

import com.proyecto.be24fit.R;
import com.zalnerix.health.ui.fragments.WeighFragment;

import app.dialog.listeners.DialogConfirmationData;
import app.dialog.listeners.InfoDialogFragment;

/**
 * Permission result callback: when Bluetooth is on it continues with requestPermissionsIfNeeded,
 * otherwise it asks the user to turn Bluetooth on.
 */
public final class BluetoothPermissionCallback implements f.a.j.b {

    public final WeighFragment fragment;

    @Override
    public final void a(Object result) {
        WeighFragment this$0 = this.fragment;
        f.a.j.a it = (f.a.j.a) result;
        int defaultInt = WeighFragment.defaultInt;
        j.p.b.j_2.e(this$0, "this$0");


        // The adapter comes from a lazy value; j_2.d checks it is not null before the cast.
        Object adapter = this$0.bluetoothAdapter.getValue();
        j.p.b.j_2.d(adapter, "<get-bluetoothAdapter>(...)");
        if (((BluetoothAdapter) adapter).isEnabled()) {
            this$0.requestPermissionsIfNeeded();
        } else {
            DialogConfirmationData config = new DialogConfirmationData(
                    this$0.S0(R.string.txt_information_label),
                    this$0.S0(R.string.txt_bascule_bluetooth_message),
                    null,
                    this$0.S0(R.string.txt_ok),
                    new WeighRetryListener(this$0), 4
            );
            j.p.b.j_2.e(config, "data");
            InfoDialogFragment dialog = new InfoDialogFragment();
            dialog.config = config;
            dialog.a2(this$0.z0(), "INFO_PERMISSION_DIALOG");
        }
    }


    public BluetoothPermissionCallback(final WeighFragment fragment) {
        this.fragment = fragment;
    }

}
