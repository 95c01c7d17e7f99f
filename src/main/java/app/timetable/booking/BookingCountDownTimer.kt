/*
 * Counts down 20 seconds in one-second ticks and changes the view model's loading message at set
 * points; if the timer is not cancelled first, it reports a failed booking when time runs out.
 */
package app.timetable.booking

import android.os.CountDownTimer
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingResult

class BookingCountDownTimer(private val viewModel: TimetableBookingViewModel) :
    CountDownTimer(20000L, 1000) {
    override fun onFinish() {
        viewModel.bookingResultLiveData.value = BookingResult(false)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Tick times drift slightly, so each message is matched to a range rather than an exact
        // value; ticks outside all three ranges leave the current message as it is.
        if (millisUntilFinished in 17000..19000) {
            viewModel.messageResIdLiveData.value = R.string.txt_generic_loading
        } else if (millisUntilFinished in 13000..14000) {
            viewModel.messageResIdLiveData.value = R.string.message_wait_10_seconds
        } else if (millisUntilFinished in 9000..10000) {
            viewModel.messageResIdLiveData.value = R.string.message_wait_5_seconds
        }
    }
}
