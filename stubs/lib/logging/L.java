package lib.logging;

import android.util.Log;

/**
 * Stand-in for the scale SDK's logger, which no registry serves. Only the warning level the app
 * calls is here; it writes to the Android log under the given tag.
 */
public final class L {
  private L() {
  }

  public static void w(String tag, String msg) {
    Log.w(tag, msg);
  }
}
