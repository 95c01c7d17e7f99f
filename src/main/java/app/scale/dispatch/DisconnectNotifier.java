/*
 * Runnable that calls onDisconnect on the analyzer's listener as read at run time, and does
 * nothing when no listener is set.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;

public class DisconnectNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;

  public DisconnectNotifier(ScaleBytesAnalyzer analyzer) {
    this.analyzer = analyzer;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onDisconnect();
    }
  }
}
