/*
 * Deletes the schedule's booking on the IO dispatcher using the view model's connectionId, then
 * either starts a countdown timer or reports a failed BookingResult.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.booking.BookingResult
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelBookingJob(private val viewModel: TimetableBookingViewModel,
                       private val schedule: Schedule)
{
    suspend fun execute()
    {
        val result = withContext(Dispatchers.IO) {
            viewModel.deleteBookingRepository.deleteBooking(schedule.id, viewModel.connectionId)
        }
        when (result) {
            is Result.Success -> {
                // If bookingDone is already true, a successful delete emits nothing. Otherwise a
                // new timer overwrites countDownTimer.
                if (!viewModel.bookingDone) {
                    viewModel.countDownTimer =
                            BookingCountDownTimer(viewModel)
                        .start()
                }
            }
            is Result.Failure -> {
                // A failed delete is reported as an unsuccessful booking result.
                viewModel.bookingResultLiveData.value = BookingResult(false)
            }
        }
    }
}
