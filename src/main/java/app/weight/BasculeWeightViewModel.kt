/*
 * Turns readings from a Bluetooth body scale into one WeightData event for the screen. The scale
 * manager sits in scale and reports through stateListener and dataListener. A received measurement
 * cancels the timeout timer and is checked against the stored user config. It is then published
 * through weightResult with full body composition or with weight and date alone. Disconnection
 * publishes null, and disconnectScale tears down scanning and the connection.
 */
package app.weight

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import app.scale.sdk.callback.listener.ScaleListener
import app.scale.sdk.callback.listener.ScaleStateListener
import app.scale.sdk.model.ScaleDevice
import app.scale.sdk.model.body.BodyFatResult
import app.scale.sdk.model.body.ScaleMeasurement
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import app.common.livedata.FloatRanges
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import repository.health.BasculeConfigProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BasculeWeightViewModel constructor(
    val context: Context,
    settigsRepository: SettingsRepository,
    val basculeConfigRepository: BasculeConfigProvider
) : ViewModel() {

    /**
     * Observers get null on disconnection or a rejected reading, and a WeightData for an accepted
     * one.
     */
    val weightResult = SingleLiveEvent<WeightData?>()

    var scale: lib.scale.sdk.manager.ScaleManager? = null
    /**
     * Cancelled and cleared when a measurement arrives or the scale disconnects, so its finish
     * cannot overwrite a result.
     */
    var timeoutTimer: CountDownTimer? = null

    val stateListener = object : ScaleStateListener {
        override fun onDeviceFound(info: ScaleDevice, device: BluetoothDevice) {}
        // Only disconnection acts here; found and connected events are ignored.
        override fun onDisconnected(info: ScaleDevice) {
            timeoutTimer?.cancel()
            timeoutTimer = null
            weightResult.value = null
        }

        override fun onConnected(info: ScaleDevice, device: BluetoothDevice) {}
    }

    /**
     * Of these callbacks only onMeasurementReceived does anything; the rest are left empty.
     */
    val dataListener = object : ScaleListener {
        override fun onTime(value: Long) {}

        override fun onMeasurement(result: ScaleMeasurement) {}

        override fun onStart() {}
        override fun onStop() {}
        override fun onReady() {}
        override fun onMeasurementReceived(measureResult: ScaleMeasurement) {
            timeoutTimer?.cancel()
            timeoutTimer = null
            // A measurement is rejected with null when skeletalMuscleMass is -1, or when bodyFatRate is -1 and
            // also 0 is excluded only in the first test, so bodyFatRate of -1 passes only if it is not 0.
            if ((measureResult.skeletalMuscleMass != -1.0f && measureResult.bodyFatRate != -1.0f) ||
                (measureResult.skeletalMuscleMass != -1.0f && measureResult.bodyFatRate != 0f)
            ) {
                // Body composition values are only kept for a height in range and an age of at least 19
                val valid = basculeConfigRepository.getBasculeConfig()?.run {
                    // A birthdate that does not parse as yyyy-MM-dd becomes null rather than
                    // throwing.
                    val birthDate = try {
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate)
                    } catch (e: ParseException) {
                        null
                    }
                    // Age is whole 365-day years, truncated. For example, 7,000 days gives 7000 /
                    // 365 = 19, which passes. An unparsed birthdate counts as 0 and fails.
                    val age = if (birthDate == null) {
                        0
                    } else {
                        ((Date().time - birthDate.time) / 1000 / 60 / 60 / 24 / 365).toInt()
                    }
                    // A missing config makes valid false through the elvis below.
                    FloatRanges.SIZE_RANGE.contains(height) && age >= 19
                } ?: false

                if (valid) {
                    // The pattern has a literal Z and the formatter is set to UTC, so the stamp is
                    // the current UTC time.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    weightResult.value = WeightData(
                        measureResult.weight,
                        measureResult.bodyFatRate,
                        measureResult.skeletalMuscleMass,
                        measureResult.bmi,
                        measureResult.visceralFat,
                        measureResult.bmr,
                        measureResult.boneMass,
                        measureResult.bodyWaterRate,
                        measureResult.protein,
                        measureResult.bmr,
                        measureResult.visceralFat,
                        dateFormat.format(Date())
                    )
                } else {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    weightResult.value = WeightData(
                        weight = measureResult.weight,
                        date = dateFormat.format(Date())
                    )
                }
            } else {
                weightResult.value = null
            }
        }

        override fun onDisconnect() {}
        override fun onBodyFatResult(result: BodyFatResult) {}
        override fun onError() {}
    }

    /**
     * Only scanning stops here; an existing connection is left open.
     */
    fun stopScan() {
        scale?.scanner?.stopScan()
    }

    /**
     * Removes the manager's pending message 2, stops scanning, disconnects the controller and
     * marks the manager idle. It does nothing when scale is null.
     */
    fun disconnectScale() {
        scale?.run {
            removeMessage(2)
            scanner?.stopScan()
            controller?.disconnect(true)
            isWorking = false
        }
    }
}
