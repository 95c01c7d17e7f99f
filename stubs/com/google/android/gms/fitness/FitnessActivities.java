package com.google.android.gms.fitness;

/**
 * Stand-in for Google Fit's activity names, as sessions carry them.
 */
public final class FitnessActivities {
  public static final String SLEEP = "sleep";
  public static final String WALKING = "walking";
  public static final String RUNNING = "running";
  public static final String OTHER = "other";

  private FitnessActivities() {
  }
}
