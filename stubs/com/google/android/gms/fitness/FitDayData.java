package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The day's data the Google Fit stand-in answers from: a JSON file whose path is given to the run in
 * the system property {@code fit.data}. Without the property every read answers with no data.
 * All members are optional:
 * <pre>
 * {
 *   "day": "2026-12-12",        the day the values belong to; without it they stand for every day read
 *   "steps": 8432,              step count of the day
 *   "distance": 6120.5,         metres walked or run
 *   "calories": 2240,           kcal expended
 *   "activeMinutes": 54,        move minutes
 *   "heartRate": 71,            beats per minute
 *   "weight": 74.2,             kg
 *   "sleep": [{"start": "23:40", "end": "07:05"}],
 *   "sessions": [{"activity": "running", "name": "Run", "start": "18:00", "end": "18:45",
 *                 "calories": 420, "steps": 5200, "distance": 7000}]
 * }
 * </pre>
 * Times are "HH:mm" on the day (a start later than its end begins the day before, as a night's sleep
 * does) or "yyyy-MM-dd HH:mm"; all in the device's time zone. The day totals span the whole day; the
 * heart rate and weight are samples at the start of the day.
 */
final class FitDayData {
  static final String PROPERTY = "fit.data";

  private final JsonObject json;

  private FitDayData(JsonObject json) {
    this.json = json;
  }

  static FitDayData load() throws IOException {
    String path = System.getProperty(PROPERTY);
    if (path == null || path.trim().isEmpty()) {
      return new FitDayData(new JsonObject());
    }
    try (Reader reader = new InputStreamReader(new FileInputStream(path.trim()), StandardCharsets.UTF_8)) {
      return new FitDayData(new JsonParser().parse(reader).getAsJsonObject());
    } catch (RuntimeException e) {
      throw new IOException("fit.data is not a JSON object: " + path, e);
    }
  }

  /** A point spanning [pointStart, pointEnd), or a sample when both are equal, overlaps [start, end). */
  static boolean overlaps(long pointStart, long pointEnd, long start, long end) {
    if (pointStart == pointEnd) {
      return pointStart >= start && pointStart < end;
    }
    return pointStart < end && pointEnd > start;
  }

  /** Starts (local midnight) of the days the data stands for within [start, end). */
  private List<Long> days(long start, long end) throws IOException {
    List<Long> days = new ArrayList<>();
    if (json.has("day")) {
      long day = parse("yyyy-MM-dd", json.get("day").getAsString());
      if (overlaps(day, nextDay(day), start, end)) {
        days.add(day);
      }
      return days;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(start);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    for (long day = calendar.getTimeInMillis(); day < end; day = nextDay(day)) {
      days.add(day);
    }
    return days;
  }

  private static long nextDay(long day) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(day);
    calendar.add(Calendar.DATE, 1);
    return calendar.getTimeInMillis();
  }

  /** Day totals and samples overlapping [start, end). */
  List<DataPoint> points(long start, long end) throws IOException {
    List<DataPoint> points = new ArrayList<>();
    for (long day : days(start, end)) {
      long dayEnd = nextDay(day);
      addTotal(points, DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, "steps", day, dayEnd);
      addTotal(points, DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, "distance", day, dayEnd);
      addTotal(points, DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, "calories", day, dayEnd);
      addTotal(points, DataType.TYPE_MOVE_MINUTES, Field.FIELD_DURATION, "activeMinutes", day, dayEnd);
      addTotal(points, DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM, "heartRate", day, day);
      addTotal(points, DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, "weight", day, day);
    }
    List<DataPoint> inRange = new ArrayList<>();
    for (DataPoint point : points) {
      if (overlaps(point.getStartTime(java.util.concurrent.TimeUnit.MILLISECONDS),
          point.getEndTime(java.util.concurrent.TimeUnit.MILLISECONDS), start, end)) {
        inRange.add(point);
      }
    }
    return inRange;
  }

  private void addTotal(List<DataPoint> points, DataType type, Field field, String key, long from, long to) {
    if (json.has(key)) {
      points.add(new DataPoint(type, from, to).set(field, json.get(key).getAsFloat()));
    }
  }

  /**
   * One data set of the aggregate type with a single point over the bucket: the sum of the points of
   * the same type, or for the heart-rate and weight summaries the average, maximum and minimum of the
   * samples. Empty when no point is there.
   */
  static DataSet aggregate(DataType aggregate, List<DataPoint> points, long start, long end) {
    DataSet dataSet = new DataSet(aggregate);
    DataType source = aggregate;
    Field sourceField = null;
    if (aggregate.equals(DataType.AGGREGATE_HEART_RATE_SUMMARY)) {
      source = DataType.TYPE_HEART_RATE_BPM;
      sourceField = Field.FIELD_BPM;
    } else if (aggregate.equals(DataType.AGGREGATE_WEIGHT_SUMMARY)) {
      source = DataType.TYPE_WEIGHT;
      sourceField = Field.FIELD_WEIGHT;
    }
    List<Float> values = new ArrayList<>();
    for (DataPoint point : points) {
      if (point.getDataType().equals(source)) {
        Field field = sourceField != null ? sourceField : source.getFields().get(0);
        values.add(point.getValue(field).asFloat());
      }
    }
    if (values.isEmpty()) {
      return dataSet;
    }
    DataPoint result = new DataPoint(aggregate, start, end);
    if (sourceField != null) {
      float sum = 0.0F;
      for (float value : values) {
        sum += value;
      }
      result.set(Field.FIELD_AVERAGE, sum / values.size());
      result.set(Field.FIELD_MAX, Collections.max(values));
      result.set(Field.FIELD_MIN, Collections.min(values));
    } else {
      float sum = 0.0F;
      for (float value : values) {
        sum += value;
      }
      result.set(aggregate.getFields().get(0), sum);
    }
    dataSet.add(result);
    return dataSet;
  }

  /** Sleep and activity sessions overlapping [start, end), each with its data sets of the types asked. */
  LinkedHashMap<Session, List<DataSet>> sessions(long start, long end, boolean sleep, boolean activities,
      List<DataType> types) throws IOException {
    LinkedHashMap<Session, List<DataSet>> sessions = new LinkedHashMap<>();
    // Entries with full dates come back for every day read; the identifiers keep one of each.
    Set<String> seen = new HashSet<>();
    for (long day : days(start, end)) {
      if (sleep && json.has("sleep")) {
        for (JsonElement element : json.getAsJsonArray("sleep")) {
          JsonObject entry = element.getAsJsonObject();
          long[] span = span(day, entry);
          if (overlaps(span[0], span[1], start, end) && seen.add("sleep-" + span[0])) {
            Session session = new Session("sleep-" + span[0], "Sleep", FitnessActivities.SLEEP,
                span[0], span[1]);
            sessions.put(session, new ArrayList<DataSet>());
          }
        }
      }
      if (activities && json.has("sessions")) {
        JsonArray entries = json.getAsJsonArray("sessions");
        for (JsonElement element : entries) {
          JsonObject entry = element.getAsJsonObject();
          long[] span = span(day, entry);
          String activity = entry.has("activity") ? entry.get("activity").getAsString() : FitnessActivities.OTHER;
          if (!overlaps(span[0], span[1], start, end) || !seen.add(activity + "-" + span[0])) {
            continue;
          }
          String name = entry.has("name") ? entry.get("name").getAsString() : activity;
          Session session = new Session(activity + "-" + span[0], name, activity, span[0], span[1]);
          List<DataSet> dataSets = new ArrayList<>();
          addSessionSet(dataSets, types, DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, entry, "calories", span);
          addSessionSet(dataSets, types, DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, entry, "steps", span);
          addSessionSet(dataSets, types, DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, entry, "distance", span);
          sessions.put(session, dataSets);
        }
      }
    }
    return sessions;
  }

  private static void addSessionSet(List<DataSet> dataSets, List<DataType> types, DataType type, Field field,
      JsonObject entry, String key, long[] span) {
    if (types.contains(type) && entry.has(key)) {
      DataSet dataSet = new DataSet(type);
      dataSet.add(new DataPoint(type, span[0], span[1]).set(field, entry.get(key).getAsFloat()));
      dataSets.add(dataSet);
    }
  }

  /** Start and end of an entry; "HH:mm" times are on the day, a start after its end the day before. */
  private static long[] span(long day, JsonObject entry) throws IOException {
    String startText = entry.get("start").getAsString();
    String endText = entry.get("end").getAsString();
    long start = time(day, startText);
    long end = time(day, endText);
    if (startText.length() <= 5 && end < start) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(start);
      calendar.add(Calendar.DATE, -1);
      start = calendar.getTimeInMillis();
    }
    return new long[] {start, end};
  }

  private static long time(long day, String text) throws IOException {
    if (text.length() <= 5) {
      String[] parts = text.split(":");
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(day);
      calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
      calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
      return calendar.getTimeInMillis();
    }
    return parse("yyyy-MM-dd HH:mm", text.replace('T', ' '));
  }

  private static long parse(String pattern, String text) throws IOException {
    try {
      Date date = new SimpleDateFormat(pattern, Locale.US).parse(text);
      return date.getTime();
    } catch (ParseException e) {
      throw new IOException("fit.data: bad date or time \"" + text + "\"", e);
    }
  }
}
