package lib.scale.sdk;

/**
 * Stand-in for the Bluetooth scale SDK's global settings (the SDK is not served by any registry).
 * Only the log switch the app sets is kept.
 */
public final class SdkConfig {
  public static boolean logEnabled;

  private SdkConfig() {
  }
}
