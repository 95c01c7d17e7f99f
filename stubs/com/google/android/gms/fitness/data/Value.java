package com.google.android.gms.fitness.data;

/**
 * Stand-in for the value of one field of a Google Fit data point, readable as a whole number or as
 * a float whatever the field's format.
 */
public final class Value {
  private final float value;

  Value(float value) {
    this.value = value;
  }

  public int asInt() {
    // Rounds here; the real asInt rejects float-format values.
    return Math.round(value);
  }

  public float asFloat() {
    return value;
  }

  @Override public String toString() {
    return String.valueOf(value);
  }
}
