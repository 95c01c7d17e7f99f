package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Google Fit history read: a time range, the types read raw, the types aggregated and
 * the bucket length (0 = no buckets).
 */
public final class DataReadRequest {
  private final long startMillis;
  private final long endMillis;
  private final List<DataType> dataTypes;
  private final List<DataType> aggregatedDataTypes;
  private final long bucketMillis;

  private DataReadRequest(Builder builder) {
    startMillis = builder.startMillis;
    endMillis = builder.endMillis;
    dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
    aggregatedDataTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregatedDataTypes));
    bucketMillis = builder.bucketMillis;
  }

  public long getStartTime(TimeUnit unit) {
    return unit.convert(startMillis, TimeUnit.MILLISECONDS);
  }

  public long getEndTime(TimeUnit unit) {
    return unit.convert(endMillis, TimeUnit.MILLISECONDS);
  }

  public List<DataType> getDataTypes() {
    return dataTypes;
  }

  public List<DataType> getAggregatedDataTypes() {
    return aggregatedDataTypes;
  }

  public long getBucketDuration(TimeUnit unit) {
    return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
  }

  public static final class Builder {
    private long startMillis;
    private long endMillis;
    private final List<DataType> dataTypes = new ArrayList<>();
    private final List<DataType> aggregatedDataTypes = new ArrayList<>();
    private long bucketMillis;

    public Builder read(DataType dataType) {
      dataTypes.add(dataType);
      return this;
    }

    public Builder aggregate(DataType dataType) {
      aggregatedDataTypes.add(dataType);
      return this;
    }

    /** The older two-type form: the input type and the aggregate type it is summed into. */
    public Builder aggregate(DataType inputType, DataType outputType) {
      // The input type is dropped here; the real builder keeps it as the type to aggregate from.
      aggregatedDataTypes.add(outputType);
      return this;
    }

    public Builder bucketByTime(int duration, TimeUnit unit) {
      bucketMillis = unit.toMillis(duration);
      return this;
    }

    public Builder setTimeRange(long start, long end, TimeUnit unit) {
      startMillis = unit.toMillis(start);
      endMillis = unit.toMillis(end);
      return this;
    }

    public DataReadRequest build() {
      // Unlike the real builder, a start time of zero or less, and aggregation without
      // bucketByTime, both pass here.
      if (endMillis <= startMillis) {
        throw new IllegalStateException("Invalid end time: " + endMillis);
      }
      if (dataTypes.isEmpty() && aggregatedDataTypes.isEmpty()) {
        throw new IllegalStateException("Must add at least one data type");
      }
      return new DataReadRequest(this);
    }
  }
}
