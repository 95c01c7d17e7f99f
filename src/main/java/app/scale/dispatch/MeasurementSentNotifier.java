/*
 * Runnable that passes one measurement to the analyzer listener's onMeasurementReceived, the same
 * callback MeasurementReceivedLogger uses but without logging. Nothing happens if no listener is
 * set.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;
import app.scale.sdk.model.body.ScaleMeasurement;

public class MeasurementSentNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;
  public final ScaleMeasurement measurement;

  public MeasurementSentNotifier(ScaleBytesAnalyzer analyzer, ScaleMeasurement measurement) {
    this.analyzer = analyzer;
    this.measurement = measurement;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onMeasurementReceived(measurement);
    }
  }
}
