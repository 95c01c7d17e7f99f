package app.trainingsession.addreplace

import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Replaces the exercise with the activity whose id is index; the workout header is read from the
 * exercise itself.
 */
suspend fun replaceActivityCoroutine(
    viewModel: AddOrReplaceSportActivityViewModel,
    exercise: Exercise,
    index: Int
) {
    val replaceExercise = withContext(Dispatchers.IO) {
        viewModel.addOrReplaceRepository.replaceElement(
            exerciseToBeReplace = exercise,
            idSession = exercise.idWorkoutHeader,
            idActivity = index
        )
    }
    // Any result other than Success, including failure, is reported as false.
    viewModel.successResult.value = replaceExercise is Result.Success
}
