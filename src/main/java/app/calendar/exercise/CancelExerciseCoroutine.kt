/*
 * Cancels one exercise through the repository, then reloads the workout session for the given week
 * and day before marking the exercise cancelled in memory. Both repository calls run on the IO
 * dispatcher. The result is posted to exerciseStatus back on the launching context.
 */
package app.calendar.exercise

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarExerciseDetailsViewModel.cancelExerciseCoroutine(exercise: Exercise, workoutHeaderId: Int, partWorkoutId: Int, numberWeek: Int, numberDay: Int) {
    val cancelExercise = withContext(Dispatchers.IO) {
        trainingRepository.cancelExercise(
            workoutHeaderId, exercise.idExerciseDetail,
            partWorkoutId
        )
    }
    when (cancelExercise) {
        is Result.Success -> {
            // The reloaded session only decides success, and its data is not read.
            val resultWorkout = withContext(Dispatchers.IO) {
                trainingRepository.getWorkoutSession(numberWeek, numberDay)
            }
            when (resultWorkout) {
                is Result.Success -> {
                    exercise.dateValidation = null
                    // The cancel time is the current UTC time, written in yyyy-MM-ddTHH:mm:ssZ
                    // form.
                    exercise.dateCancelation = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()
                    ).also { it.timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

                    exercise.isCompleted = false

                    exerciseStatus.value = exercise
                }
                is Result.Failure -> {
                    // If either call fails, the exercise is left unchanged and null is posted.
                    exerciseStatus.value = null

                }
            }

        }
        is Result.Failure -> {
            exerciseStatus.value = null
        }
    }
}
