package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the answer to a Google Fit session read: the sessions found and each one's data
 * sets of the types the request asked for.
 */
public final class SessionReadResponse {
  private final Map<Session, List<DataSet>> sessions;

  public SessionReadResponse(LinkedHashMap<Session, List<DataSet>> sessions) {
    this.sessions = sessions;
  }

  public List<Session> getSessions() {
    return Collections.unmodifiableList(new ArrayList<>(sessions.keySet()));
  }

  /** All data sets of the session (empty for a session this response does not hold). */
  public List<DataSet> getDataSet(Session session) {
    List<DataSet> dataSets = sessions.get(session);
    // An unknown session gives an empty list here; the real response throws
    // IllegalArgumentException.
    return dataSets != null ? Collections.unmodifiableList(dataSets) : Collections.<DataSet>emptyList();
  }

  /** The session's data sets of that type. */
  public List<DataSet> getDataSet(Session session, DataType dataType) {
    List<DataSet> found = new ArrayList<>();
    for (DataSet dataSet : getDataSet(session)) {
      if (dataSet.getDataType().equals(dataType)) {
        found.add(dataSet);
      }
    }
    return found;
  }
}
