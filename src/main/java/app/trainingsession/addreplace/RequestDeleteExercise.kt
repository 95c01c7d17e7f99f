/*
 * Builds a DeleteExercise from the exercise's ids, week and day and sends it on the IO dispatcher.
 * On success it replaces workoutSession and rebuilds the exercise list, then posts the passed
 * exercise to cancelledExerciseLiveData; otherwise it posts null.
 */
package app.trainingsession.addreplace

import app.result.Result
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.requestDeleteExercise(exercise: Exercise) {
    val requestDeleteExerciseData = withContext(Dispatchers.IO) {
        val deleteExercise = DeleteExercise(
            exercise.idExerciseDetail,
            exercise.idWorkoutHeader,
            exercise.idPartWorkout,
            exercise.numberWeek,
            exercise.numberDay
        )
        trainingRepository.deleteExercise(exercise.idWorkoutHeader, deleteExercise)
    }
    if (requestDeleteExerciseData is Result.Success) {
        // The delete response already carries the updated session, so no second fetch is needed
        // here.
        exercises.clear()
        workoutSession = requestDeleteExerciseData.data
        addSessionExercises()
        cancelledExerciseLiveData.postValue(exercise)
    } else {
        cancelledExerciseLiveData.postValue(null)
    }
}
