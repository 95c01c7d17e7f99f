package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Google Fit history client. readData answers at once (a completed Task) from
 * FitDayData: raw types give one data set each with the points that overlap the range; aggregated
 * types give buckets of the asked length (one bucket for the whole range when none is asked), each
 * with one data set per aggregated type holding a single point: the sum of the day totals that fall
 * in the bucket, or for heart-rate and weight summaries their average, maximum and minimum. A day
 * total falls in the first bucket that overlaps it. An unreadable fit.data fails the Task.
 */
public class HistoryClient {
  HistoryClient() {
  }

  public Task<DataReadResponse> readData(DataReadRequest request) {
    List<DataPoint> points;
    try {
      points = FitDayData.load().points(request.getStartTime(TimeUnit.MILLISECONDS),
          request.getEndTime(TimeUnit.MILLISECONDS));
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    long start = request.getStartTime(TimeUnit.MILLISECONDS);
    long end = request.getEndTime(TimeUnit.MILLISECONDS);

    List<DataSet> dataSets = new ArrayList<>();
    for (DataType dataType : request.getDataTypes()) {
      DataSet dataSet = new DataSet(dataType);
      for (DataPoint point : points) {
        if (point.getDataType().equals(dataType)) {
          dataSet.add(point);
        }
      }
      dataSets.add(dataSet);
    }

    List<Bucket> buckets = new ArrayList<>();
    if (!request.getAggregatedDataTypes().isEmpty()) {
      long length = request.getBucketDuration(TimeUnit.MILLISECONDS);
      if (length <= 0) {
        length = end - start;
      }
      List<DataPoint> unplaced = new ArrayList<>(points);
      for (long bucketStart = start; bucketStart < end; bucketStart += length) {
        long bucketEnd = Math.min(bucketStart + length, end);
        List<DataPoint> inBucket = new ArrayList<>();
        for (DataPoint point : new ArrayList<>(unplaced)) {
          if (FitDayData.overlaps(point.getStartTime(TimeUnit.MILLISECONDS),
              point.getEndTime(TimeUnit.MILLISECONDS), bucketStart, bucketEnd)) {
            inBucket.add(point);
            unplaced.remove(point);
          }
        }
        Bucket bucket = new Bucket(bucketStart, bucketEnd);
        for (DataType aggregate : request.getAggregatedDataTypes()) {
          bucket.add(FitDayData.aggregate(aggregate, inBucket, bucketStart, bucketEnd));
        }
        buckets.add(bucket);
      }
    }
    return Tasks.forResult(new DataReadResponse(buckets, dataSets));
  }
}
