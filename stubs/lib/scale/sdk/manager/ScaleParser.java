package lib.scale.sdk.manager;

/**
 * Stand-in for the scale SDK's packet parser state. Only the flag the app sets is kept: the user
 * profile must be (re)sent to the scale once the link is up.
 */
public class ScaleParser {
  public boolean pendingUserUpdate;
}
