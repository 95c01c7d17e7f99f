/*
 * Fetches the calendar observations for an exercise's detail id on the IO dispatcher and posts
 * them to the view model's message, or null on any non-success result.
 */
package app.calendar.exercise

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun observationsInCalendarJob(
    viewModel: RegisterActivityInCalendarViewModel,
    exercise: Exercise
) {
    val result = withContext(Dispatchers.IO) {
        viewModel.calendarRepository.getObservationsInCalendarRegister(
            idActivity = exercise.idExerciseDetail
        )
    }

    if (result is Result.Success) {
        viewModel.message.value = result.data
    } else {
        viewModel.message.value = null
    }
}
