package app.scale.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the scale SDK's date helper: parses the "yyyy-MM-dd HH:mm:ss" time the decoder
 * builds from the scale's clock bytes, in the device's time zone. Returns null for other text.
 */
public final class DateUtils {
  private DateUtils() {
  }

  public static Date parse(String time) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time);
    } catch (ParseException e) {
      return null;
    }
  }
}
