/*
 * Runnable that passes one measurement to the analyzer listener's onMeasurement. The listener is
 * read when the runnable runs, so if it has been cleared by then, nothing is delivered.
 */
package app.scale.dispatch;

import app.scale.sdk.callback.listener.ScaleListener;
import app.scale.sdk.model.body.ScaleMeasurement;

public class MeasurementNotifier implements Runnable {
  public final ScaleBytesAnalyzer analyzer;
  public final ScaleMeasurement measurement;

  public MeasurementNotifier(ScaleBytesAnalyzer analyzer, ScaleMeasurement measurement) {
    this.analyzer = analyzer;
    this.measurement = measurement;
  }

  @Override public void run() {
    ScaleListener listener = analyzer.listener;
    if (listener != null) {
      listener.onMeasurement(measurement);
    }
  }
}
