/*
 * Cancels a booking by running the repository's deleteBooking on Dispatchers.IO with the schedule
 * id and the view model's bookingComment. Back on the caller's dispatcher, the result decides the
 * next step. Success starts a LoadingCountdownTimer and stores it in the view model, while Failure
 * publishes a failed BookingResult at once.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelBookingCoroutine(
    private val viewModel: TimetableBookingViewModel2,
    private val schedule: Schedule
) {
    suspend fun invokeSuspend() {
        when (val result: Result<*> =
            withContext(Dispatchers.IO) {
                CancelBookingResultCoroutine(viewModel, schedule).invokeSuspend()
            }) {
            is Result.Success<*> -> {
                // If the view model reports its connection as stopped, the method returns without
                // starting a timer or publishing any result.
                if (viewModel.connectionStopped) {
                    return
                }

                // start() returns the timer itself, so the field holds the running instance and
                // replaces any earlier reference.
                viewModel.countDownTimer = LoadingCountdownTimer(viewModel).start()
            }
            is Result.Failure -> {
                viewModel.bookingResultLiveData.value = BookingResult(false)
            }
        }
    }

    internal class CancelBookingResultCoroutine(
        private val viewModel: TimetableBookingViewModel2,
        private val schedule: Schedule
    ) {
        suspend fun invokeSuspend() = viewModel.deleteBookingRepository
            .deleteBooking(
                id = schedule.id,
                connectionClientId = viewModel.bookingComment
            )
    }
}
