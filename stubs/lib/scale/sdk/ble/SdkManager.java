package lib.scale.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the scale SDK's process-wide holder: the application context and the devices found
 * by the last scan. The stand-in scanner adds the device it "finds" to deviceList.
 */
public final class SdkManager {
  private static final SdkManager INSTANCE = new SdkManager();

  public Context appContext;
  public List<BluetoothDevice> deviceList;

  private SdkManager() {
  }

  public static SdkManager getInstance() {
    return INSTANCE;
  }
}
