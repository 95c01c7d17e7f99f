package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a time bucket of an aggregated Google Fit read: its span and one data set per
 * aggregated type.
 */
public final class Bucket {
  private final long startMillis;
  private final long endMillis;
  private final List<DataSet> dataSets = new ArrayList<>();

  public Bucket(long startMillis, long endMillis) {
    this.startMillis = startMillis;
    this.endMillis = endMillis;
  }

  /** Adds a data set; the stand-in's clients use it while answering a read. */
  public void add(DataSet dataSet) {
    dataSets.add(dataSet);
  }

  public List<DataSet> getDataSets() {
    return Collections.unmodifiableList(dataSets);
  }

  /** The bucket's data set of that type, or null. */
  public DataSet getDataSet(DataType dataType) {
    for (DataSet dataSet : dataSets) {
      if (dataSet.getDataType().equals(dataType)) {
        return dataSet;
      }
    }
    return null;
  }

  public long getStartTime(TimeUnit unit) {
    return unit.convert(startMillis, TimeUnit.MILLISECONDS);
  }

  public long getEndTime(TimeUnit unit) {
    return unit.convert(endMillis, TimeUnit.MILLISECONDS);
  }
}
