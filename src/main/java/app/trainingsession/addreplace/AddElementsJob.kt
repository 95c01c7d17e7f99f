/*
 * Builds the list of schedule entries for one session day from the view model's current selection,
 * sends it to the repository in a single call, then records whether that call succeeded. The
 * filter type decides the shape of the list: certain types turn each selected exercise into an
 * entry, while every other type turns selected sports, activities or both into entries according
 * to the sub filter. All state is read from and written back to the view model, so its selection
 * and filter must be set before the job is invoked.
 */
package app.trainingsession.addreplace

import app.result.Result
import com.zalnerix.common.entities.api.training.addreplace.AddExercise

/**
 * Job function for adding Elements into the Schedule, with the [addExerciseActivityOrSportSession] function
 */
internal class AddElementsJob(
    private val viewModel: AddOrReplaceExerciseViewModel,
    private val sessionId: Int,
    private val weekNumber: Int,
    private val dayNumber: Int,
) {
    /**
     * Runs in the caller's coroutine context with no dispatcher switch of its own, so the caller
     * decides which thread the repository call runs on. Each entry carries the same session, week
     * and day, and entries differ only in which id field is filled.
     */
    suspend operator fun invoke() {
        with(viewModel) {
            val repository = addOrReplaceExerciseRepository
            val movementType =
                elementsToAddOrReplace.filterExerciseControl.filterType
            // Collects every entry before the single repository call; if nothing is selected for
            // the chosen branch, an empty list is still sent.
            val exercises: ArrayList<AddExercise> = arrayListOf()
            when (movementType) {
                // Filter types that select individual exercises
                5, 7, 6 -> {
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace.exercisesSelected.forEach {
                        exercises.add(
                            AddExercise(
                                exerciseId = it.id,
                                sessionEntityId = sessionId,
                                weekNumber = weekNumber,
                                dayNumber = dayNumber
                            )
                        )
                    }
                }
                else -> {
                    val subFilterId: Int = elementsToAddOrReplace.filterExerciseControl.subFilterId
                    // 13 adds only sports, 0 only activities, any other sub filter both
                    if (subFilterId == 13) {
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.forEach {
                            exercises.add(
                                AddExercise(
                                    sessionEntityId = sessionId,
                                    sportSessionId = it.id,
                                    weekNumber = weekNumber,
                                    dayNumber = dayNumber
                                )
                            )
                        }
                    } else if (subFilterId == 0) {
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.forEach {
                            exercises.add(
                                AddExercise(
                                    customActivityId = it.id,
                                    sessionEntityId = sessionId,
                                    weekNumber = weekNumber,
                                    dayNumber = dayNumber
                                )
                            )
                        }
                    } else {
                        // Sports are appended before activities, so with a sub filter of 4, two
                        // selected sports and one selected activity, the list holds three entries
                        // in that order.
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace.sportsSelected.forEach {
                            exercises.add(
                                AddExercise(
                                    sessionEntityId = sessionId,
                                    sportSessionId = it.id,
                                    weekNumber = weekNumber,
                                    dayNumber = dayNumber
                                )
                            )
                        }
                        elementsToAddOrReplace.elementsSelectedToAddOrReplace.activitiesSelected.forEach {
                            exercises.add(
                                AddExercise(
                                    customActivityId = it.id,
                                    sessionEntityId = sessionId,
                                    weekNumber = weekNumber,
                                    dayNumber = dayNumber
                                )
                            )
                        }
                    }
                }
            }
            val result =
                repository.addExerciseActivityOrSportSession(
                    idSession = sessionId,
                    exercises = exercises
                )
            // Only a Result.Success counts as success; any other result sets false.
            replaceSuccess.value = result is Result.Success
        }
    }
}
