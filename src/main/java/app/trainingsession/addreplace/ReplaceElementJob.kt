/*
 * Sends a replacement request to the repository for the element the user picked and reports the
 * outcome through replaceSuccess, which is true only for Result.Success.
 */
package app.trainingsession.addreplace

import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result

suspend fun AddOrReplaceExerciseViewModel.replaceElementJob(exerciseAdded: Exercise) {
    // A filterType of 5, 6 or 7 takes the first selected exercise; otherwise subFilterId 13 takes
    // the first selected sport and anything else the first selected activity, and first() throws
    // if that list is empty.
    val idSelected = when {
        (elementsToAddOrReplace.filterExerciseControl.filterType.equals(5) || elementsToAddOrReplace.filterExerciseControl.filterType.equals(7) ||
                elementsToAddOrReplace.filterExerciseControl.filterType.equals(6))  -> {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.first().id
        }
        elementsToAddOrReplace.filterExerciseControl.subFilterId == 13 -> {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.first().id
        }
        else -> {
            elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.first().id
        }
    }

    // The selected element's id goes under its own kind: an exercise, a sport or an activity.
    val filter = elementsToAddOrReplace.filterExerciseControl
    // Exactly one of the three ids is non-null: filterType 6 sets only idExercise, while
    // filterType 2 with subFilterId 13 sets only idSport.
    val result = addOrReplaceExerciseRepository.replaceElement(
        exerciseToBeReplace = exerciseAdded,
        idSession = exerciseAdded.idWorkoutHeader,
        idExercise = idSelected.takeIf { filter.filterType in 5..7 },
        idActivity = idSelected.takeIf { filter.filterType !in 5..7 && filter.subFilterId != 13 },
        idSport = idSelected.takeIf { filter.filterType !in 5..7 && filter.subFilterId == 13 }
    )

    replaceSuccess.value = result is Result.Success
}
