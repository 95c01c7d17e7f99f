package app.scale.sdk.model.body;

/**
 * Stand-in for the scale SDK's body-fat result, built by app.scale.dispatch.ScaleBytesAnalyzer for
 * the alternative packet pair and handed to ScaleListener.onBodyFatResult. Plain fields only.
 */
public class BodyFatResult {
  public String timestamp;
  public int impedance;
  public float weight;
  public float adjustedWeight;
  public float bodyWaterRate;
  public float bmr;
  public float visceralFat;
  public float skeletalMuscleRate;
  public float skeletalMuscleMass;
  public float boneMass;
  public float metabolicAge;
  public float subcutaneousFat;
  public float protein;
  public float bmi;
  public String unitPercent;
  public String unit;
  public float bodyType;
  public boolean valid;
  public String userId;
  public String deviceType;
}
