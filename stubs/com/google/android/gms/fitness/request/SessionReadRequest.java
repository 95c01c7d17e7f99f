package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Google Fit session read: a time interval, the data types wanted for each session,
 * and which kinds of session (sleep, other activities; both when neither is asked for).
 */
public final class SessionReadRequest {
  private final long startMillis;
  private final long endMillis;
  private final List<DataType> dataTypes;
  private final boolean sleepSessions;
  private final boolean activitySessions;

  private SessionReadRequest(Builder builder) {
    startMillis = builder.startMillis;
    endMillis = builder.endMillis;
    dataTypes = Collections.unmodifiableList(new ArrayList<>(builder.dataTypes));
    boolean none = !builder.sleepSessions && !builder.activitySessions;
    sleepSessions = none || builder.sleepSessions;
    activitySessions = none || builder.activitySessions;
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

  public boolean includesSleepSessions() {
    return sleepSessions;
  }

  public boolean includesActivitySessions() {
    return activitySessions;
  }

  public static final class Builder {
    private long startMillis;
    private long endMillis;
    private final List<DataType> dataTypes = new ArrayList<>();
    private boolean sleepSessions;
    private boolean activitySessions;

    public Builder setTimeInterval(long start, long end, TimeUnit unit) {
      startMillis = unit.toMillis(start);
      endMillis = unit.toMillis(end);
      return this;
    }

    public Builder read(DataType dataType) {
      dataTypes.add(dataType);
      return this;
    }

    public Builder readSessionsFromAllApps() {
      // No effect here; in the real builder it widens the read beyond the calling app's own
      // sessions.
      return this;
    }

    public Builder includeSleepSessions() {
      sleepSessions = true;
      return this;
    }

    public Builder includeActivitySessions() {
      activitySessions = true;
      return this;
    }

    public SessionReadRequest build() {
      // A start time of zero or less passes here; the real builder rejects it.
      if (endMillis <= startMillis) {
        throw new IllegalStateException("Invalid end time: " + endMillis);
      }
      return new SessionReadRequest(this);
    }
  }
}
