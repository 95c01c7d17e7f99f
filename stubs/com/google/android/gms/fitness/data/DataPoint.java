package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Google Fit data point: a data type, a time span (start equals end for a sample)
 * and one value per field. Built by the stand-in's clients from the run's fit.data.
 */
public final class DataPoint {
  private final DataType dataType;
  private final long startMillis;
  private final long endMillis;
  private final Map<Field, Value> values = new LinkedHashMap<>();

  public DataPoint(DataType dataType, long startMillis, long endMillis) {
    this.dataType = dataType;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
  }

  /** Sets a field's value; the stand-in's clients use it while building points. */
  public DataPoint set(Field field, float value) {
    if (!dataType.getFields().contains(field)) {
      throw new IllegalArgumentException(field + " is not a field of " + dataType);
    }
    values.put(field, new Value(value));
    return this;
  }

  public DataType getDataType() {
    return dataType;
  }

  /** The field's value; a field the point's type lacks is an IllegalArgumentException. */
  public Value getValue(Field field) {
    if (!dataType.getFields().contains(field)) {
      throw new IllegalArgumentException(field + " is not a field of " + dataType);
    }
    Value value = values.get(field);
    return value != null ? value : new Value(0.0F);
  }

  public long getStartTime(TimeUnit unit) {
    return unit.convert(startMillis, TimeUnit.MILLISECONDS);
  }

  public long getEndTime(TimeUnit unit) {
    return unit.convert(endMillis, TimeUnit.MILLISECONDS);
  }

  public long getTimestamp(TimeUnit unit) {
    return getEndTime(unit);
  }

  @Override public String toString() {
    return "DataPoint{" + dataType + " " + startMillis + ".." + endMillis + " " + values + "}";
  }
}
