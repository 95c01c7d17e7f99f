package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Google Fit data type: a name and its fields. Two types are equal when their names
 * are (a raw type and its aggregate share the name where the real platform's do). scopeArea is the
 * stand-in's own note of which fitness permission area the type belongs to, used by FitnessOptions.
 */
public final class DataType {
  public static final DataType TYPE_STEP_COUNT_DELTA =
      new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
  public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
  public static final DataType TYPE_DISTANCE_DELTA =
      new DataType("com.google.distance.delta", "location", Field.FIELD_DISTANCE);
  public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;
  public static final DataType TYPE_CALORIES_EXPENDED =
      new DataType("com.google.calories.expended", "activity", Field.FIELD_CALORIES);
  public static final DataType AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED;
  public static final DataType TYPE_MOVE_MINUTES =
      new DataType("com.google.active_minutes", "activity", Field.FIELD_DURATION);
  public static final DataType AGGREGATE_MOVE_MINUTES = TYPE_MOVE_MINUTES;
  public static final DataType TYPE_HEART_RATE_BPM =
      new DataType("com.google.heart_rate.bpm", "heart_rate", Field.FIELD_BPM);
  public static final DataType AGGREGATE_HEART_RATE_SUMMARY =
      new DataType("com.google.heart_rate.summary", "heart_rate", Field.FIELD_AVERAGE,
          Field.FIELD_MAX, Field.FIELD_MIN);
  public static final DataType TYPE_WEIGHT =
      new DataType("com.google.weight", "body", Field.FIELD_WEIGHT);
  public static final DataType AGGREGATE_WEIGHT_SUMMARY =
      new DataType("com.google.weight.summary", "body", Field.FIELD_AVERAGE, Field.FIELD_MAX,
          Field.FIELD_MIN);
  /**
   * The real sleep-segment type holds a sleep-segment-type field, not the duration field given
   * here.
   */
  public static final DataType TYPE_SLEEP_SEGMENT =
      new DataType("com.google.sleep.segment", "sleep", Field.FIELD_DURATION);

  private final String name;
  final String scopeArea;
  private final List<Field> fields;

  private DataType(String name, String scopeArea, Field... fields) {
    this.name = name;
    this.scopeArea = scopeArea;
    this.fields = Collections.unmodifiableList(Arrays.asList(fields));
  }

  public String getName() {
    return name;
  }

  public List<Field> getFields() {
    return fields;
  }

  public String getScopeArea() {
    return scopeArea;
  }

  @Override public boolean equals(Object other) {
    return other instanceof DataType && ((DataType) other).name.equals(name);
  }

  @Override public int hashCode() {
    return name.hashCode();
  }

  @Override public String toString() {
    return name;
  }
}
