package lib.scale.sdk.model.entity;

/**
 * Stand-in for the scale SDK's user profile that the app fills before a weighing (user id, height
 * in cm, athlete mode 0/1, age in years, gender code, starting weight). ScaleController.setScaleUser
 * copies it into app.scale.sdk.model.body.ScaleConfig, which the app's decoder reads.
 */
public final class ScaleConfig {
  private static final ScaleConfig INSTANCE = new ScaleConfig();

  public String userId;
  public int height;
  public int athleteMode;
  public int age;
  public int gender;
  public float weight;

  private ScaleConfig() {
  }

  public static ScaleConfig getInstance() {
    return INSTANCE;
  }
}
