package com.google.android.gms.fitness.data;

/**
 * Stand-in for a Google Fit data field (play-services-fitness is not served by any registry): its
 * name. Only the fields the stand-in's data types use.
 */
public final class Field {
  public static final Field FIELD_STEPS = new Field("steps");
  public static final Field FIELD_DISTANCE = new Field("distance");
  public static final Field FIELD_CALORIES = new Field("calories");
  public static final Field FIELD_DURATION = new Field("duration");
  public static final Field FIELD_BPM = new Field("bpm");
  public static final Field FIELD_WEIGHT = new Field("weight");
  public static final Field FIELD_AVERAGE = new Field("average");
  public static final Field FIELD_MAX = new Field("max");
  public static final Field FIELD_MIN = new Field("min");

  /**
   * The real Field also carries a value format and an optional flag.
   */
  private final String name;
  private Field(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override public String toString() {
    return name;
  }
}
