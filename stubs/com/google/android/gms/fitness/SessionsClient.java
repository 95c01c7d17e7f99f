package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Google Fit sessions client. readSession answers at once (a completed Task) with
 * the sleep and activity sessions of FitDayData that overlap the interval, of the kinds asked for,
 * each with its data sets of the types the request reads. An unreadable fit.data fails the Task.
 */
public class SessionsClient {
  SessionsClient() {
  }

  public Task<SessionReadResponse> readSession(SessionReadRequest request) {
    LinkedHashMap<Session, List<DataSet>> sessions;
    try {
      // The stub passes on only the range, the session kinds and the data types, so a session name
      // or identifier set on the request, which the library uses to narrow the read, is not
      // applied.
      sessions = FitDayData.load().sessions(request.getStartTime(TimeUnit.MILLISECONDS),
          request.getEndTime(TimeUnit.MILLISECONDS), request.includesSleepSessions(),
          request.includesActivitySessions(), request.getDataTypes());
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    return Tasks.forResult(new SessionReadResponse(sessions));
  }
}
