package app.scale.sdk.callback.listener;

import android.bluetooth.BluetoothDevice;

import app.scale.sdk.model.ScaleDevice;

/**
 * Stand-in for the scale SDK's connection callbacks (main thread), set as
 * lib.scale.sdk.manager.ScaleManager.stateListener: a scale was found by the scan, the link to it was
 * lost or could not be made, the link is up.
 */
public interface ScaleStateListener {
  void onDeviceFound(ScaleDevice scale, BluetoothDevice device);

  void onDisconnected(ScaleDevice scale);

  void onConnected(ScaleDevice scale, BluetoothDevice device);
}
