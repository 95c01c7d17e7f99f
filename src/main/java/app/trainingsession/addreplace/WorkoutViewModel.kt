/*
 * Holds the state of one workout session screen. Loading fetches the session and flattens the
 * first session's warm-up, main and calm-down parts into exercises, with circuit exercises moved
 * to the front of each part. A copy of that list is then published through exercisesLiveData.
 * FinishWorkoutAction reads the shared exercises list after a load and reports through
 * finishResultLiveData. Status checks read the first session's state and completion date.
 */
package app.trainingsession.addreplace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.result.Result
import app.repository.training.TrainingRepository
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutViewModel(
    @JvmField val settingsRepository: SettingsRepository,
    val trainingRepository: TrainingRepository
) : ViewModel() {

    val exercisesLiveData = MutableLiveData<ArrayList<Exercise>>()
    val finishResultLiveData = SingleLiveEvent<Int?>()
    val validatedExerciseLiveData = SingleLiveEvent<Exercise?>()
    val cancelledExerciseLiveData = SingleLiveEvent<Exercise?>()
    /**
     * Cleared at the start of each loadSessionWorkout and refilled only after the fetch succeeds.
     */
    @JvmField var exercises = arrayListOf<Exercise>()
    @JvmField var workoutSession: WorkoutSession? = null

    /**
     * Appends rather than replaces, so calling it again without clearing exercises duplicates
     * every entry; returns quietly when there is no session or the session list is empty.
     */
    fun addSessionExercises() {
        val sessions = workoutSession?.sessions
        if (workoutSession == null || sessions.isNullOrEmpty()) return

        // Only the first session is used, and each part list is reordered in place inside
        // workoutSession before its items are appended.
        exercises.addAll(sessions[0].warmUpPart.sortCircuitsFirst())
        exercises.addAll(sessions[0].mainPart.sortCircuitsFirst())
        exercises.addAll(sessions[0].calmDownPart.sortCircuitsFirst())
    }

    // Moves the circuit exercises to the front of the list, ordered by circuit id
    private fun ArrayList<Exercise>.sortCircuitsFirst(): ArrayList<Exercise> {
        ArrayList<Exercise>().addAll(this)
        val circuitsList = this.filter { it.isCircuit }
        if (circuitsList.isNotEmpty()) {
            val sortedCircuitList = circuitsList.sortedWith(CircuitComparator())
            // Removing and reinserting at index 0 keeps non-circuit exercises in their original
            // relative order after the circuits, e.g. [A, C2, B, C1] becomes [C1, C2, A, B].
            this.removeAll(sortedCircuitList)
            this.addAll(0, sortedCircuitList)
        }
        return this
    }

    /**
     * True only when a first session exists and its sessionState is 0; with no session it returns
     * false.
     */
    fun isSessionNotStarted(): Boolean {
        val hasSession =
            workoutSession != null && workoutSession?.sessions?.isNotEmpty() ?: false
        if (hasSession) {
            return workoutSession?.sessions?.get(0)?.sessionState == 0
        }
        return false
    }

    /**
     * A session that the server already marks as completed is only shown: no finish button and
     * no scrolling to the pending exercise.
     */
    fun isReadOnly(): Boolean =
        !workoutSession?.sessions?.firstOrNull()?.dateCompleted.isNullOrEmpty()

    fun validateExercise(exercise: Exercise) {
        viewModelScope.launch {
            requestValidateExercise(exercise)
        }
    }

    fun cancelExercise(exercise: Exercise, cause: Int, numberDay: Int, numberWeek: Int) {
        viewModelScope.launch {
            requestCancelExercise(exercise.idWorkoutHeader, exercise.idExerciseDetail, cause, numberDay, numberWeek)
        }
    }

    fun deleteExercise(exercise: Exercise) {
        viewModelScope.launch {
            requestDeleteExercise(exercise)
        }
    }

    fun finishWorkout(markCompleted: Boolean, qualification: Int) {
        viewModelScope.launch {
            FinishWorkoutAction(this@WorkoutViewModel, markCompleted, qualification)()
        }
    }

    fun loadSessionWorkout(
        sessionId: Int,
        workoutId: Int
    ) {
        // Cleared synchronously before the fetch so exercises from an earlier load are not merged
        // into the new one.
        exercises.clear()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                trainingRepository.getWorkoutSession(sessionId, workoutId)
            }
            when {
                result is Result.Success -> {
                    workoutSession = result.data
                    addSessionExercises()
                    // Posts a copy so observers never hold the same list that exercises keeps
                    // mutating.
                    exercisesLiveData.postValue(ArrayList<Exercise>().apply { addAll(exercises) })
                }
                result is Result.Failure -> {
                    // A failed load publishes an empty list while workoutSession keeps its
                    // previous value.
                    exercisesLiveData.postValue(ArrayList())
                }
            }
        }
    }

    /**
     * Compares by idCircuit only, and sortedWith is stable, so exercises in the same circuit keep
     * their original order.
     */
    internal class CircuitComparator : Comparator<Exercise> {
        override fun compare(
            firstValue: Exercise,
            secondValue: Exercise,
        ): Int = compareValues(firstValue.idCircuit, secondValue.idCircuit)
    }

}
