/*
 * Validates an exercise through the repository and looks up its copy in the returned workout. The
 * first session's warm-up, main and calm-down exercises are merged and then matched by
 * idExerciseDetail. The match is posted to exerciseStatus. Null is posted if nothing matches or
 * the request fails.
 */
package app.calendar.exercise

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CalendarExerciseDetailsViewModel.validateExerciseCoroutine(exercise: Exercise) {
    val validateExercise = withContext(Dispatchers.IO) {
        trainingRepository.validateExercise(exercise)
    }
    try {
        when (validateExercise) {
            is Result.Success -> {
                val exercises = arrayListOf<Exercise>()
                // With no sessions the list stays empty, so find returns null.
                if (validateExercise.data.sessions.isNotEmpty()) {
                    exercises.addAll(validateExercise.data.sessions[0].warmUpPart)
                    exercises.addAll(validateExercise.data.sessions[0].mainPart)
                    exercises.addAll(validateExercise.data.sessions[0].calmDownPart)
                }
                val exerciseFiltered =
                    exercises.find { it.idExerciseDetail == exercise.idExerciseDetail }
                exerciseStatus.value = exerciseFiltered
            }

            is Result.Failure -> {
                exerciseStatus.value = null
            }
        }
    } catch (exception: Exception) {
        exerciseStatus.value = null
    }
}
