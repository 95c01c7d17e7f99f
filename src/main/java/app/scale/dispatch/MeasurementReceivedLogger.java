/*
 * If a listener is set when it runs, logs the measurement as a warning and then passes it to
 * onMeasurementReceived. ScaleBytesAnalyzer posts it to the main thread after decoding a second
 * packet.
 */
package app.scale.dispatch;

import app.scale.sdk.model.body.ScaleMeasurement;
import app.util.FormatUtils;
import lib.logging.L;

public class MeasurementReceivedLogger implements Runnable {
  public final ScaleBytesAnalyzer analyzer;
  public final ScaleMeasurement measurement;

  public MeasurementReceivedLogger(ScaleBytesAnalyzer analyzer, ScaleMeasurement measurement) {
    this.analyzer = analyzer;
    this.measurement = measurement;
  }

  @Override public void run() {
    if (analyzer.listener != null) {
      L.w("ScaleBytesAnalysis",
          FormatUtils.newBuilderWithString("----接收到了B16测量数据：").append(measurement).toString());
      analyzer.listener.onMeasurementReceived(measurement);
    }
  }
}
