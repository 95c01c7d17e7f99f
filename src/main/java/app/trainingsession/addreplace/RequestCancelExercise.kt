/*
 * Cancels one exercise in a workout part on the IO dispatcher, then re-fetches the session for the
 * given week and day. It replaces workoutSession, rebuilds the exercise list and posts the entry
 * with the cancelled detail id to validatedExerciseLiveData, or null if either request fails.
 */
package app.trainingsession.addreplace

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorkoutViewModel.requestCancelExercise(
    workoutHeaderId: Int,
    exerciseDetailId: Long,
    indexPartWorkout: Int,
    numberDay: Int,
    numberWeek: Int
) {
    val requestDeleteExerciseData = withContext(Dispatchers.IO) {
        trainingRepository.cancelExercise(
            workoutHeaderId,
            exerciseDetailId,
            indexPartWorkout
        )
    }
    // The session is only re-fetched after a successful cancel, so a failed cancel posts null
    // without a second request.
    if (requestDeleteExerciseData is Result.Success) {
        val requestWorkoutSessionData = withContext(Dispatchers.IO) {
            trainingRepository.getWorkoutSession(numberWeek, numberDay)
        }
        if (requestWorkoutSessionData is Result.Success) {
            exercises.clear()
            workoutSession = requestWorkoutSessionData.data
            addSessionExercises()
            validatedExerciseLiveData.postValue(
                exercises.find {
                    it.idExerciseDetail == exerciseDetailId
                }
            )
        } else {
            validatedExerciseLiveData.postValue(null)
        }
    } else {
        validatedExerciseLiveData.postValue(null)
    }
}
