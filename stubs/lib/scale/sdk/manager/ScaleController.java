package lib.scale.sdk.manager;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import app.scale.dispatch.ReadyNotifier;
import app.scale.dispatch.ScaleBytesAnalyzer;
import app.scale.dispatch.ScaleBytesEncryptor;
import app.scale.sdk.callback.listener.ScaleStateListener;
import app.scale.sdk.model.ScaleDevice;
import lib.logging.L;
import lib.scale.sdk.model.entity.ScaleConfig;

/**
 * Stand-in for the scale SDK's link controller. It keeps the user profile, "connects" to the scale
 * the stand-in scanner found and hands the app's own decoder (app.scale.dispatch.ScaleBytesAnalyzer)
 * the run's packets, one by one in order, as the device's notifications would arrive: types 0x9D and
 * 0x9E go to parseMeasurement, 0xA0 and 0xB6 to parseMeasurementAlt; other types are only logged.
 * Commands to the scale pass through the app's ScaleBytesEncryptor and go nowhere.
 */
public class ScaleController {
  public final ScaleParser parser = new ScaleParser();
  public final ScaleConnection connection = new ScaleConnection();

  private final ScaleManager manager;
  private ScaleConfig user;
  private ScaleDevice scale;
  private ScaleBytesAnalyzer analyzer;

  ScaleController(ScaleManager manager) {
    this.manager = manager;
  }

  /**
   * Keeps the user and copies height, age, gender and athlete mode into the settings the decoder
   * reads (app.scale.sdk.model.body.ScaleConfig).
   */
  public void setScaleUser(ScaleConfig user) {
    this.user = user;
    app.scale.sdk.model.body.ScaleConfig config = app.scale.sdk.model.body.ScaleConfig.getInstance();
    config.height = user.height;
    config.age = user.age;
    config.gender = user.gender;
    config.athlete = user.athleteMode;
    if (connection.isConnected()) {
      sendUser();
    }
  }

  void connect(ScaleDevice scale, BluetoothDevice device, List<byte[]> packets) {
    this.scale = scale;
    connection.device = device;
    connection.connected = true;
    ScaleStateListener stateListener = manager.stateListener;
    if (stateListener != null && device != null) {
      stateListener.onConnected(scale, device);
    }
    ScaleBytesEncryptor.encript(ScaleBytesEncryptor.CMD_WAKE.clone());
    ScaleBytesEncryptor.encript(ScaleBytesEncryptor.CMD_TIME_SYNC.clone());
    if (user != null) {
      sendUser();
    }

    analyzer = new ScaleBytesAnalyzer();
    analyzer.listener = manager.dataListener;
    analyzer.deviceType = scale.deviceType;
    analyzer.userId = user != null ? user.userId : null;
    analyzer.handler.post(new ReadyNotifier(analyzer));
    for (byte[] packet : packets) {
      int type = packet[2] & 0xFF;
      switch (type) {
        case 0x9D:
        case 0x9E:
          analyzer.parseMeasurement(packet, type);
          break;
        case 0xA0:
        case 0xB6:
          analyzer.parseMeasurementAlt(packet, type);
          break;
        default:
          L.w("ScaleController", "packet type " + Integer.toHexString(type) + " not handled");
          break;
      }
    }
  }

  private void sendUser() {
    if (parser.pendingUserUpdate) {
      ScaleBytesEncryptor.encript(ScaleBytesEncryptor.CMD_USER_INFO.clone());
      parser.pendingUserUpdate = false;
    }
  }

  /**
   * Drops the link. A disconnect the app asks for itself (byUser) is not reported to the state
   * listener; any other is reported as onDisconnected.
   */
  public void disconnect(boolean byUser) {
    if (!connection.connected) {
      return;
    }
    connection.connected = false;
    connection.device = null;
    if (analyzer != null) {
      analyzer.enabled = false;
      analyzer.listener = null;
    }
    ScaleStateListener stateListener = manager.stateListener;
    if (!byUser && stateListener != null) {
      stateListener.onDisconnected(scale);
    }
  }
}
