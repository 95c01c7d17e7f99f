/*
 * Holds the repositories and result events for an exercise detail screen. Each request launches a
 * coroutine in viewModelScope that runs one of this package's extension functions. Those functions
 * post the updated exercise, or null on failure, to exerciseStatus or deleteStatus.
 */
package app.calendar.exercise

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.training.TrainingRepository
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.launch

class CalendarExerciseDetailsViewModel(
    val settingsRepository: SettingsRepository,
    val trainingRepository: TrainingRepository
) : ViewModel() {

    private val exerciseDetails = MutableLiveData<Exercise>()

    /**
     * Receives cancel and validate results, and null means the request failed.
     */
    val exerciseStatus = SingleLiveEvent<Exercise?>()
    val deleteStatus = SingleLiveEvent<Exercise?>()

    /**
     * Work launched in viewModelScope is cancelled when the ViewModel is cleared, so a result may
     * then never be posted.
     */
    fun requestCancelExercise(exercise: Exercise, workoutHeaderId: Int, partWorkoutId: Int, numberWeek: Int, numberDay: Int) {
        viewModelScope.launch {
            cancelExerciseCoroutine(exercise, workoutHeaderId, partWorkoutId, numberWeek, numberDay)
        }
    }

    fun requestValidateExercise(exercise: Exercise) {
        viewModelScope.launch {
            validateExerciseCoroutine(exercise)
        }
    }

    fun requestDeleteExercise(exercise: Exercise) {
        viewModelScope.launch {
            deleteExerciseCoroutine(exercise)
        }
    }
}
