package app.scale.sdk.model.body;

/**
 * Stand-in for the scale SDK's measurement record, filled by app.scale.dispatch.ScaleBytesAnalyzer
 * from the scale's bytes and handed to ScaleListener.onMeasurementReceived. Masses in kg, rates in
 * percent, bmr in kcal, time as "yyyy-MM-dd HH:mm:ss". bodyFatRate is read by the weighing screen;
 * the decoder leaves it at 0.
 */
public class ScaleMeasurement {
  public int gender;
  public int athlete;
  public int height;
  public int activityLevel;
  public int age;
  public boolean measured;
  public String time;
  public int impedance;
  public float weight;
  public float boneWeight;
  public float bodyFatRate;
  public float bodyWaterRate;
  public float bmr;
  public float visceralFat;
  public float skeletalMuscleRate;
  public float skeletalMuscleMass;
  public float boneMass;
  public float protein;
  public float bmi;
  public float subcutaneousFat;
  public int bodyType;
  public float metabolicAge;
  public String unit;
  public String userId;
  public String deviceType;

  @Override public String toString() {
    return "ScaleMeasurement{time=" + time + ", weight=" + weight + unit + ", impedance=" + impedance
        + ", bmi=" + bmi + ", bodyWaterRate=" + bodyWaterRate + ", skeletalMuscleMass="
        + skeletalMuscleMass + ", boneMass=" + boneMass + ", bmr=" + bmr + ", protein=" + protein
        + ", visceralFat=" + visceralFat + ", metabolicAge=" + metabolicAge + "}";
  }
}
