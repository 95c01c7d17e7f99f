/*
 * Runnable that hands one body fat result to the analyzer's listener, read when it runs rather
 * than when it is built, and does nothing if no listener is set.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;
import app.scale.sdk.model.body.BodyFatResult;

public class BodyFatResultNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;
  public final BodyFatResult result;

  public BodyFatResultNotifier(ScaleBytesAnalyzer analyzer, BodyFatResult result) {
    this.analyzer = analyzer;
    this.result = result;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onBodyFatResult(result);
    }
  }
}
