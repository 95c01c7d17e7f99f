/*
 * Checks whether the user may access a scheduled class and converts the outcome into one
 * ValidateAccessInfo on validateAccessLiveData. The inner class runs the repository call on
 * Dispatchers.IO. The outer class reads the Result on the caller's dispatcher: Success or error
 * code 7008 yields HTTP 200 with the schedule's streaming URL, code 7033 is passed through alone,
 * and any other first error yields 400 with its message. A failure without a usable ErrorArray
 * yields 400 with no message, so each path sets exactly one value.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateAccessCoroutine(
    private val viewModel: TimetableBookingViewModel,
    private val schedule: Schedule
) {

    suspend fun invokeSuspend() {
        // Unlike the other coroutines here, the switch to Dispatchers.IO happens inside the inner
        // class, so every LiveData write below runs on the caller's dispatcher.
        when (val result = ValidateAccessResultCoroutine(viewModel, schedule).invokeSuspend()) {
            is Result.Success<*> -> {
                viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                    code = HttpURLConnection.HTTP_OK,
                    urlStreaming = schedule.bookingInfo.urlStreaming
                )
            }
            is Result.Failure -> {
                // Only the first error's code is inspected; an ErrorArray with a null or empty
                // errors list, or any other error type, is reported as a 400.
                result.error?.let { error ->
                    if (error is ErrorArray && !error.errors.isNullOrEmpty()) {
                        when (error.errors.get(0).code) {
                            // This error code is handled exactly like Success, with the same 200
                            // code and streaming URL.
                            7008 -> {
                                //Se puede pasar a la ventana de Streaming
                                viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                                    code = HttpURLConnection.HTTP_OK,
                                    urlStreaming = schedule.bookingInfo.urlStreaming
                                )
                            }

                            // This code is published as the code itself, with no message or URL,
                            // so observers must check for it as well as HTTP codes.
                            7033 -> {
                                viewModel.validateAccessLiveData.value =
                                    ValidateAccessInfo(code = 7033)
                            }

                            else -> {
                                // For example, a first error with code 1234 and message m yields
                                // ValidateAccessInfo(code = 400, message = m).
                                viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                                    code = HttpURLConnection.HTTP_BAD_REQUEST,
                                    message = error.errors[0].message
                                )
                            }
                        }
                    } else {
                        viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                            code = HttpURLConnection.HTTP_BAD_REQUEST
                        )
                    }
                } ?: run {
                    //result.error == null
                    viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                        code = HttpURLConnection.HTTP_BAD_REQUEST
                    )
                }
            }
        }
    }

    /**
     * Returns the repository's Result unchanged; only the thread it runs on differs.
     */
    internal class ValidateAccessResultCoroutine(
        private val viewModel: TimetableBookingViewModel,
        private val schedule: Schedule
    ) {
        suspend fun invokeSuspend() = withContext(Dispatchers.IO) {
            viewModel.validateAccessRepository.validateAccess(schedule.id)
        }
    }
}
