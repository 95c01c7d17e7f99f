/*
 * Runs the view model's access check for a schedule and turns the repository Result into one
 * ValidateAccessInfo set on validateAccessLiveData. The repository call runs on Dispatchers.IO,
 * then withContext resumes on the caller's dispatcher before the LiveData value is set. Setting
 * value needs the main thread, so this must be launched from a main-thread scope. Success and
 * error code 7008 both post code 200 with the schedule's streaming URL.
 */
package app.timetable.booking

import app.result.Result
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TimetableBookingViewModel2.validateAccessCoroutine2(
    schedule: Schedule
) {
    val result = withContext(Dispatchers.IO) {
        validateAccessRepository.validateAccess(schedule.id)
    }
    when (result) {
        is Result.Failure -> {
            // A non-ErrorArray error, or an ErrorArray with no entries, posts a plain 400 with no
            // message.
            result.error?.let { errorApi ->
                when (errorApi) {
                    is ErrorArray -> {
                        val errorFirst = errorApi.errors
                        if (!errorFirst.isNullOrEmpty()) {
                            // Only the first error in the array decides the outcome; later entries
                            // are ignored.
                            when (errorFirst[0].code) {
                                // 7033 is passed through as is, with no message or URL, so
                                // observers have to check for that number.
                                7033 -> {
                                    validateAccessLiveData.value = ValidateAccessInfo(
                                        code = 7033
                                    )
                                }
                                // Handled exactly like the success branch below, including the
                                // streaming URL.
                                7008 -> {
                                    validateAccessLiveData.value = ValidateAccessInfo(
                                        code = 200,
                                        urlStreaming = schedule.bookingInfo.urlStreaming
                                    )
                                }
                                else -> {
                                    // Any other first code becomes 400 and carries that error's
                                    // message.
                                    validateAccessLiveData.value = ValidateAccessInfo(
                                        code = 400,
                                        message = errorFirst[0].message
                                    )
                                }
                            }
                        } else {
                            validateAccessLiveData.value = ValidateAccessInfo(
                                code = 400
                            )
                        }
                    }
                    else -> {
                        validateAccessLiveData.value = ValidateAccessInfo(
                            code = 400
                        )
                    }
                }
            } ?: run {
                // A failure with no error object at all also ends as a plain 400.
                validateAccessLiveData.value = ValidateAccessInfo(
                    code = 400
                )
            }
        }
        is Result.Success -> {
            validateAccessLiveData.value = ValidateAccessInfo(
                code = 200,
                urlStreaming = schedule.bookingInfo.urlStreaming
            )
        }
    }
}
