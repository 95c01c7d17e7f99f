/*
 * Deletes an exercise by building a DeleteExercise request from the exercise's own ids and day and
 * week numbers, then sends it on the IO dispatcher. On success deleteStatus gets the same
 * exercise, and on failure it gets null.
 */
package app.calendar.exercise

import app.result.Result
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarExerciseDetailsViewModel.deleteExerciseCoroutine(exercise: Exercise) {
    val deleteExercise = withContext(Dispatchers.IO) {
        val deleteExercise = DeleteExercise(
            exerciseDetailId = exercise.idExerciseDetail,
            workoutHeaderId = exercise.idWorkoutHeader,
            partWorkoutId = exercise.idPartWorkout,
            numberDay = exercise.numberDay,
            numberInWeek = exercise.numberWeek
        )
        // The workout header id goes both as an argument and inside the request body.
        trainingRepository.deleteExercise(exercise.idWorkoutHeader, deleteExercise)
    }
    when (deleteExercise) {
        is Result.Success -> {
            deleteStatus.value = exercise
        }
        is Result.Failure -> {
            deleteStatus.value = null
        }
    }
}
