package lib.scale.sdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.scale.sdk.callback.listener.ScaleListener;
import app.scale.sdk.callback.listener.ScaleStateListener;

/**
 * Stand-in for the scale SDK's entry point. The Bluetooth scale is a device no registry serves, so
 * this one scans and connects to nothing real: the scanner "finds" a scale when the run gives the
 * bytes of a weighing (system property scale.bytes, see ScaleScanner), and the controller hands those
 * bytes to the app's own decoder, whose results reach dataListener on the main thread.
 * Message MSG_SCAN_TIMEOUT (2) stops the scan when it fires.
 */
public class ScaleManager {
  public static final int MSG_SCAN_TIMEOUT = 2;

  public final Context context;
  public final ScaleController controller;
  public final ScaleScanner scanner;
  public ScaleListener dataListener;
  public ScaleStateListener stateListener;
  public String mustConnectAddress;
  public boolean isWorking;

  private final Handler handler;

  public ScaleManager(Context context) {
    this.context = context;
    this.controller = new ScaleController(this);
    this.scanner = new ScaleScanner(this);
    this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
      @Override public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SCAN_TIMEOUT) {
          scanner.stopScan();
        }
        return true;
      }
    });
  }

  public boolean isBluetoothEnabled() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    return adapter != null && adapter.isEnabled();
  }

  public void startScan() {
    scanner.startScan();
  }

  public void removeMessage(int what) {
    handler.removeMessages(what);
  }

  public void sendMessageDelayed(int what, long delayMillis) {
    handler.sendEmptyMessageDelayed(what, delayMillis);
  }
}
