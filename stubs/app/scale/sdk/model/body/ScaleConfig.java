package app.scale.sdk.model.body;

/**
 * Stand-in for the scale SDK's body-composition settings read by app.scale.dispatch.ScaleBytesAnalyzer
 * (height in cm, athlete flag 0/1, age, activity level, gender code). Filled from the user profile by
 * lib.scale.sdk.manager.ScaleController.setScaleUser.
 */
public final class ScaleConfig {
  private static final ScaleConfig INSTANCE = new ScaleConfig();

  public int height;
  public int athlete;
  public int age;
  public int activityLevel;
  public int gender;

  private ScaleConfig() {
  }

  public static ScaleConfig getInstance() {
    return INSTANCE;
  }
}
