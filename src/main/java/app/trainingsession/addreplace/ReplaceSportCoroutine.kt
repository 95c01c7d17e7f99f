package app.trainingsession.addreplace

import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Replaces the given exercise with the sport whose id is index, locating it by the exercise's own
 * header.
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
            idSport = index
        )
    }
    // Anything but Success reports false.
    viewModel.successResult.value = replaceExercise is Result.Success
}
