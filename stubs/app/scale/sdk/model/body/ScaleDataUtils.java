package app.scale.sdk.model.body;

import chipsea.bis.v23x242.CSBiasAPI;

/**
 * Stand-in for the scale SDK's number helpers used by app.scale.dispatch.ScaleBytesAnalyzer, and the
 * holder of the last body-composition response. Written from what the decoder expects of each call.
 */
public final class ScaleDataUtils {
  public static final ScaleDataUtils INSTANCE = new ScaleDataUtils();

  /** Last answer of CSBiasAPI.cs_bis_v23x242, stored by the decoder. */
  public CSBiasAPI.Response response;

  private ScaleDataUtils() {
  }

  /** Two bytes of the scale's payload as an unsigned 16-bit value, high byte first. */
  public int combineBytes(byte high, byte low) {
    return ((high & 0xFF) << 8) | (low & 0xFF);
  }

  /** Left-pads a one-digit clock field with "0", so "7" gives "07". */
  public String padZero(String value) {
    return value.length() < 2 ? "0" + value : value;
  }

  /** Protein as a percentage of body weight from the protein mass in kg; 0 for no weight. */
  public float calcProtein(float proteinMass, float weight) {
    if (weight <= 0.0F) {
      return 0.0F;
    }
    return proteinMass / weight * 100.0F;
  }

  /** Body mass index from kg and cm; 0 when the height is not known (0 or less). */
  public float calcBmi(float weight, int height) {
    if (height <= 0) {
      return 0.0F;
    }
    float meters = height / 100.0F;
    return weight / (meters * meters);
  }

  /** Rounds half up to one decimal, so 65.46 gives 65.5. */
  public float round1(float value) {
    return Math.round(value * 10.0F) / 10.0F;
  }

  /**
   * The weight the body-composition formula gets for a device type. The stand-in knows of no
   * device-specific correction, so the scale's weight is used as it is.
   */
  public float adjustWeight(float weight, String deviceType) {
    return weight;
  }
}
