/*
 * Runnable that passes a stored long timestamp to the analyzer listener's onTime. If no listener
 * is set at that moment, the value is dropped.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;

public class TimeNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;
  public final long timestamp;

  public TimeNotifier(ScaleBytesAnalyzer analyzer, long timestamp) {
    this.analyzer = analyzer;
    this.timestamp = timestamp;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onTime(timestamp);
    }
  }
}
