/*
 * Sends an exercise for validation on the IO dispatcher and replaces workoutSession with the
 * returned session. It rebuilds the exercise list and posts the entry with the same detail id to
 * validatedExerciseLiveData, or null on failure.
 */
package app.trainingsession.addreplace

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.requestValidateExercise(exercise: Exercise) {
    val validateExerciseData = withContext(Dispatchers.IO) {
        trainingRepository.validateExercise(exercise)
    }
    // The try covers only the steps after the request, so an exception while rebuilding also posts
    // null.
    try {
        if (validateExerciseData is Result.Success) {
            exercises.clear()
            workoutSession = validateExerciseData.data
            addSessionExercises()
            validatedExerciseLiveData.postValue(
                exercises.find { it.idExerciseDetail == exercise.idExerciseDetail }
            )
        } else {
            validatedExerciseLiveData.postValue(null)
        }
    } catch (e: Exception) {
        validatedExerciseLiveData.postValue(null)
    }
}
