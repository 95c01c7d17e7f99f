/*
 * Runnable that calls onStop on the analyzer's current listener when it runs, and does nothing if
 * no listener is set.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;

public class StopNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;

  public StopNotifier(ScaleBytesAnalyzer analyzer) {
    this.analyzer = analyzer;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onStop();
    }
  }
}
