package app.weight

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import app.common.livedata.FloatRanges
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import repository.health.BasculeConfigProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BasculeWeightViewModel constructor(
    private val context: Context,
    settigsRepository: SettingsRepository,
    private val basculeConfigRepository: BasculeConfigProvider
) : ViewModel() {

    val weightResult = SingleLiveEvent<WeightData?>()

    private var scale: lib.scale.sdk.manager.ScaleManager? = null
    private var timeoutTimer: CountDownTimer? = null

    private val connectionListener = object : g.e.a.e.b {
        override fun a(info: g.e.a.d.b, device: BluetoothDevice) {}
        // A connection-state callback cancels the pending timeout and reports null so the screen
        // stops waiting.
        override fun b(info: g.e.a.d.b) {
            timeoutTimer?.cancel()
            timeoutTimer = null
            weightResult.value = null
        }

        override fun c(info: g.e.a.d.b, device: BluetoothDevice) {}
    }

    private val measureListener = object : g.e.a.e.e.a {
        override fun a(value: Long) {}

        override fun b(result: g.e.a.c.b.d) {}

        override fun c() {}
        override fun d() {}
        override fun e() {}
        override fun f(measureResult: g.e.a.c.b.d) {
            timeoutTimer?.cancel()
            timeoutTimer = null
            // A measurement is rejected with null when field n is -1, or when field i is -1 and
            // also 0 is excluded only in the first test, so i of -1 passes only if it is not 0.
            if ((measureResult.n != -1.0f && measureResult.i != -1.0f) ||
                (measureResult.n != -1.0f && measureResult.i != 0f)
            ) {
                // Body composition values are only kept for a height in range and an age of at least 19
                val valid = basculeConfigRepository.getBasculeConfig()?.run {
                    // An unparsable or empty birthdate gives age 0, which fails the age check and
                    // keeps only weight and date.
                    val birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate)
                    val age = if (birthDate == null) {
                        0
                    } else {
                        ((Date().time - birthDate.time) / 1000 / 60 / 60 / 24 / 365).toInt()
                    }
                    // Without a scale configuration the result falls to false and only the weight
                    // is reported.
                    FloatRanges.SIZE_RANGE.contains(height) && age >= 19
                } ?: false

                if (valid) {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    // Timestamps are written in UTC to match the literal 'Z' suffix in the
                    // pattern.
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    weightResult.value = WeightData(
                        measureResult.j,
                        measureResult.i,
                        measureResult.n,
                        measureResult.q,
                        measureResult.m,
                        measureResult.l,
                        measureResult.p,
                        measureResult.k,
                        measureResult.r,
                        measureResult.l,
                        measureResult.m,
                        dateFormat.format(Date())
                    )
                } else {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    weightResult.value = WeightData(
                        weight = measureResult.j,
                        date = dateFormat.format(Date())
                    )
                }
            } else {
                weightResult.value = null
            }
        }

        override fun g() {}
        override fun h(result: g.e.a.c.b.a) {}
        override fun i() {}
    }

    fun disconnectScale() {
        scale?.run {
            removeMessage(2)
            c?.d()
            controller?.disconnect(true)
            isWorking = false
        }
    }
}
