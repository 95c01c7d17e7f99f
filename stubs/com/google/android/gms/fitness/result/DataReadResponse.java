package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the answer to a Google Fit history read: the buckets of an aggregated read, and the
 * data sets of a read without buckets.
 */
public final class DataReadResponse {
  private final List<Bucket> buckets;
  private final List<DataSet> dataSets;

  public DataReadResponse(List<Bucket> buckets, List<DataSet> dataSets) {
    this.buckets = Collections.unmodifiableList(buckets);
    this.dataSets = Collections.unmodifiableList(dataSets);
  }

  public List<Bucket> getBuckets() {
    return buckets;
  }

  public List<DataSet> getDataSets() {
    return dataSets;
  }

  /** The data set of that type; an empty one when the read returned none. */
  public DataSet getDataSet(DataType dataType) {
    for (DataSet dataSet : dataSets) {
      if (dataSet.getDataType().equals(dataType)) {
        return dataSet;
      }
    }
    return new DataSet(dataType);
  }
}
