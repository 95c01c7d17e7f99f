package app.scale.sdk.model.body;

/**
 * Stand-in for the scale SDK's result factory. The app only fetches the instance and checks it is
 * there before it builds a BodyFatResult itself.
 */
public final class ResultFactory {
  private static final ResultFactory INSTANCE = new ResultFactory();

  private ResultFactory() {
  }

  public static ResultFactory getInstance() {
    return INSTANCE;
  }
}
