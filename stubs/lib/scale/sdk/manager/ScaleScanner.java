package lib.scale.sdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.scale.sdk.callback.listener.ScaleStateListener;
import app.scale.sdk.model.ScaleDevice;
import lib.logging.L;
import lib.scale.sdk.ble.SdkManager;

/**
 * Stand-in for the scale SDK's Bluetooth scan. There is no radio: a scale "is found" only when the
 * run is given the bytes of a weighing in the system property {@code scale.bytes}, either as hex
 * text or as the path of a file holding hex text (or the raw bytes). Spaces, line breaks, commas, "|", "-",
 * colons and "0x" prefixes in hex text are ignored. The bytes are the scale's notification packets
 * in order, each framed as 0xAB, length of the rest, type, payload; they are cut into packets by
 * that length. Without the property the scan finds nothing. Example, a 72.5 kg weighing taken on
 * 2026-12-12 09:30:00 with impedance 500 (first packet 0x9D, second 0x9E):
 * <pre>
 * AB 11 9D 00 00 00 00 00 00 00 EA 07 0C 0C 09 1E 00 00 00
 * AB 0A 9E D5 02 1E 00 F4 01 00 00 00
 * </pre>
 */
public class ScaleScanner {
  public static final String BYTES_PROPERTY = "scale.bytes";
  static final String STAND_IN_NAME = "Body Fat-B16";
  static final String STAND_IN_ADDRESS = "C0:FF:EE:00:00:16";

  private final ScaleManager manager;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean scanning;

  ScaleScanner(ScaleManager manager) {
    this.manager = manager;
  }

  void startScan() {
    scanning = true;
    final List<byte[]> packets = readPackets();
    if (packets.isEmpty()) {
      L.w("ScaleScanner", "no scale: system property " + BYTES_PROPERTY + " gives no packets");
      return;
    }
    handler.post(new Runnable() {
      @Override public void run() {
        if (!scanning) {
          return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter != null ? adapter.getRemoteDevice(STAND_IN_ADDRESS) : null;
        ScaleDevice scale = new ScaleDevice(STAND_IN_NAME, STAND_IN_ADDRESS, STAND_IN_NAME);
        SdkManager sdkManager = SdkManager.getInstance();
        if (sdkManager.deviceList == null) {
          sdkManager.deviceList = new ArrayList<>();
        }
        if (device != null) {
          sdkManager.deviceList.add(device);
        }
        ScaleStateListener stateListener = manager.stateListener;
        if (stateListener != null && device != null) {
          stateListener.onDeviceFound(scale, device);
        }
        stopScan();
        manager.controller.connect(scale, device, packets);
      }
    });
  }

  /** Stops the scan; a scale not yet reported is then never found. */
  public void stopScan() {
    scanning = false;
  }

  static List<byte[]> readPackets() {
    String setting = System.getProperty(BYTES_PROPERTY);
    List<byte[]> packets = new ArrayList<>();
    if (setting == null || setting.trim().isEmpty()) {
      return packets;
    }
    byte[] stream;
    try {
      File file = new File(setting.trim());
      if (file.isFile()) {
        byte[] content = Files.readAllBytes(file.toPath());
        String text = new String(content, "ISO-8859-1");
        stream = isHexText(text) ? hexToBytes(text) : content;
      } else {
        stream = hexToBytes(setting);
      }
    } catch (IOException | IllegalArgumentException e) {
      L.w("ScaleScanner", "unreadable " + BYTES_PROPERTY + ": " + e);
      return packets;
    }
    int i = 0;
    while (i + 3 <= stream.length) {
      if ((stream[i] & 0xFF) != 0xAB) {
        i++;
        continue;
      }
      int end = i + 2 + (stream[i + 1] & 0xFF);
      if (end > stream.length) {
        break;
      }
      byte[] packet = new byte[end - i];
      System.arraycopy(stream, i, packet, 0, packet.length);
      packets.add(packet);
      i = end;
    }
    return packets;
  }

  private static String stripHex(String text) {
    return text.replaceAll("0[xX]", "").replaceAll("[\\s,:;|-]", "");
  }

  private static boolean isHexText(String text) {
    String hex = stripHex(text);
    return !hex.isEmpty() && hex.matches("[0-9a-fA-F]+");
  }

  private static byte[] hexToBytes(String text) {
    String hex = stripHex(text);
    if (hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
      throw new IllegalArgumentException("not hex text");
    }
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    return bytes;
  }
}
