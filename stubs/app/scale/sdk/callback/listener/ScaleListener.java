package app.scale.sdk.callback.listener;

import app.scale.sdk.model.body.BodyFatResult;
import app.scale.sdk.model.body.ScaleMeasurement;

/**
 * Stand-in for the scale SDK's data callbacks, as the app's dispatchers in app.scale.dispatch call
 * them (all on the main thread). The weighing screen's listener implements it and is set as
 * lib.scale.sdk.manager.ScaleManager.dataListener.
 */
public interface ScaleListener {
  void onTime(long timestamp);

  void onMeasurement(ScaleMeasurement measurement);

  void onStart();

  void onStop();

  void onReady();

  void onMeasurementReceived(ScaleMeasurement measurement);

  void onDisconnect();

  void onBodyFatResult(BodyFatResult result);

  void onError();
}
