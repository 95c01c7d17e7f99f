package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Google Fit session: an activity (a FitnessActivities name, such as "sleep") over a
 * time span, with a name and an identifier.
 */
public final class Session {
  private final String identifier;
  private final String name;
  private final String activity;
  private final long startMillis;
  private final long endMillis;

  /**
   * The real Session is made with Session.Builder, not a public constructor.
   */
  public Session(String identifier, String name, String activity, long startMillis, long endMillis) {
    this.identifier = identifier;
    this.name = name;
    this.activity = activity;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getName() {
    return name;
  }

  public String getActivity() {
    return activity;
  }

  public long getStartTime(TimeUnit unit) {
    return unit.convert(startMillis, TimeUnit.MILLISECONDS);
  }

  public long getEndTime(TimeUnit unit) {
    return unit.convert(endMillis, TimeUnit.MILLISECONDS);
  }
}
