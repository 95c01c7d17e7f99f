package app.trainingsession.addreplace

import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Replaces the element at index with the given exercise, locating it by the exercise's own header,
 * day and week.
 */
suspend fun replaceSportCoroutine(
    viewModel: AddOrReplaceSportActivityViewModel,
    exercise: Exercise,
    index: Int
) {
    val replaceExercise = withContext(Dispatchers.IO) {
        viewModel.addOrReplaceRepository.replaceElement(
            exerciseToBeReplace = exercise,
            idSession = exercise.idWorkoutHeader,
            order = index,
            idActivity = exercise.idActivity ?: 0,
            idSport = exercise.idSport ?: 0
        )
    }
    // Anything but Success reports false.
    viewModel.successResult.value = replaceExercise is Result.Success
}
