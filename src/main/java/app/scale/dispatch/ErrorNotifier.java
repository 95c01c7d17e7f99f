/*
 * Runnable that calls onError on the analyzer's listener as read at run time, and does nothing
 * when no listener is set.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;

public class ErrorNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;

  public ErrorNotifier(ScaleBytesAnalyzer analyzer) {
    this.analyzer = analyzer;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onError();
    }
  }
}
