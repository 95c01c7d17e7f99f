package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Google Fit data set: the points of one data type.
 */
public final class DataSet {
  private final DataType dataType;
  private final List<DataPoint> dataPoints = new ArrayList<>();

  /**
   * Real DataSets come from a DataSource through create or builder, not from a bare type.
   */
  public DataSet(DataType dataType) {
    this.dataType = dataType;
  }

  /** Adds a point; the stand-in's clients use it while answering a read. */
  public void add(DataPoint point) {
    dataPoints.add(point);
  }

  public DataType getDataType() {
    return dataType;
  }

  public List<DataPoint> getDataPoints() {
    return Collections.unmodifiableList(dataPoints);
  }

  public boolean isEmpty() {
    return dataPoints.isEmpty();
  }
}
