/*
 * After 20 seconds uncancelled, disconnects the scale and publishes a null result; ticks do
 * nothing.
 */
package app.weight

import android.os.CountDownTimer

class TimeoutTimer(
    private val viewModel: BasculeWeightViewModel
) : CountDownTimer(20000L, 1000L) {
    override fun onFinish() {
        viewModel.run {
            disconnectScale()
            weightResult.value = null
        }
    }

    override fun onTick(millisUntilFinished: Long) {}
}
