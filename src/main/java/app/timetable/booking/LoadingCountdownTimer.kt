/*
 * Drives the waiting messages of a booking request with a ten-second countdown that ticks each
 * second and swaps the message resource on the view model. If the countdown runs out, it posts a
 * failed BookingResult. The caller must start() it, and cancelling it first prevents that post.
 */
package app.timetable.booking

import android.os.CountDownTimer
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingResult

class LoadingCountdownTimer(
    private val viewModel: TimetableBookingViewModel2
) : CountDownTimer(
    /* millisInFuture = */ 10 * 1000L,
    /* countDownInterval = */ 1000
) {

    override fun onFinish() {
        viewModel.bookingResultLiveData.value = BookingResult(
            result = false
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, a tick at 9998 ms shows the loading text, one at 4997 ms the wait message,
        // and one at 6998 ms leaves the message unchanged.
        if (millisUntilFinished in 8000..10000) {
            viewModel.messageResIdLiveData.value = R.string.txt_generic_loading
        } else if (millisUntilFinished in 4000..5000) {
            viewModel.messageResIdLiveData.value = R.string.message_wait_5_seconds
        }
    }
}
