package lib.scale.sdk.manager;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the scale SDK's Bluetooth link: the device it is bound to and whether it is up.
 * No radio is used; ScaleController marks it connected when it replays the run's scale bytes.
 */
public class ScaleConnection {
  public BluetoothDevice device;
  boolean connected;

  public boolean isConnected() {
    return connected;
  }
}
