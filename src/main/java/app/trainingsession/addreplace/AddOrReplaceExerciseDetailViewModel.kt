/*
 * Offers two one-shot operations on a session, adding a single exercise to a given week and day or
 * replacing an element, each run through the repository off the main thread. Both report through
 * the same event, so an observer gets true or false without being told which operation produced
 * it.
 */
package app.trainingsession.addreplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.training.AddReplaceExerciseRepository
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddOrReplaceExerciseDetailViewModel(
    private val addOrReplaceExerciseRepository: AddReplaceExerciseRepository
) : ViewModel() {

    val resultEvent = SingleLiveEvent<Boolean>()

    fun addExercise(
        sessionId: Int,
        exerciseId: Int,
        weekNumber: Int,
        dayNumber: Int
    ) {
        // The repository call runs on Dispatchers.IO, and the event is set only after withContext
        // returns to the viewModelScope context, which is the main dispatcher.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val exercises = arrayListOf(
                    AddExercise(
                        exerciseId = exerciseId,
                        sessionEntityId = sessionId,
                        weekNumber = weekNumber,
                        dayNumber = dayNumber
                    )
                )
                addOrReplaceExerciseRepository.addExerciseActivityOrSportSession(
                    idSession = sessionId,
                    exercises = exercises
                )
            }
            resultEvent.value = result is Result.Success
        }
    }

    /**
     * Takes no week or day numbers, so none are passed to the repository here.
     */
    fun replaceExercise(exercise: Exercise, position: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The position is the new exercise's id; the session comes from the exercise itself.
                addOrReplaceExerciseRepository.replaceElement(
                    exerciseToBeReplace = exercise,
                    idSession = exercise.idWorkoutHeader,
                    idExercise = position
                )
            }
            resultEvent.value = result is Result.Success
        }
    }

}
