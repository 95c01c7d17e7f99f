package app.scale.sdk.model;

/**
 * Stand-in for the scale SDK's description of a scale found by a scan: its advertised name, its
 * Bluetooth address and the device type the decoder is told (for example "Body Fat-B16").
 */
public class ScaleDevice {
  public final String name;
  public final String address;
  public final String deviceType;

  public ScaleDevice(String name, String address, String deviceType) {
    this.name = name;
    this.address = address;
    this.deviceType = deviceType;
  }
}
