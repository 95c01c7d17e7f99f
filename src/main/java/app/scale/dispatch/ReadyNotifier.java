/*
 * Runnable that calls onReady on the analyzer's listener as read at run time, and does nothing
 * when no listener is set.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;

public class ReadyNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;

  public ReadyNotifier(ScaleBytesAnalyzer analyzer) {
    this.analyzer = analyzer;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onReady();
    }
  }
}
