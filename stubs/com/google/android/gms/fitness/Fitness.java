package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for the Google Fit entry point. Google Fit is a service no registry serves a client for,
 * so the clients handed out here answer reads from the day's data given to the run (system property
 * fit.data, see FitDayData) and never reach a server. The account is not checked.
 */
public final class Fitness {
  private Fitness() {
  }

  public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
    return new HistoryClient();
  }

  public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
    return new SessionsClient();
  }
}
