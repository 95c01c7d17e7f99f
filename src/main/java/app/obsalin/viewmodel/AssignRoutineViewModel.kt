/*
 * Assigns a workout routine in two steps. checkNewTrainingPlan first looks up a workout resume off
 * the main thread. When that lookup fails it assigns the routine at once. When it succeeds it only
 * signals newPlanRequired and waits for the UI to call confirmTrainingPlanChange, whose outcome is
 * published through planChangeConfirmed.
 */
package app.obsalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.SettingsRepository
import app.repository.home.WorkoutResumeRepository
import app.repository.obsalin.ObsaLinRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssignRoutineViewModel(
    val settingsRepository: SettingsRepository,
    private val workoutResumeRepository: WorkoutResumeRepository,
    private val obsaLinRepository: ObsaLinRepository
) : ViewModel() {

    /**
     * Only ever set to true, so an observer reacts to the emission itself rather than to its
     * value.
     */
    val newPlanRequired = SingleLiveEvent<Boolean>()

    /**
     * Carries true when the assignment succeeded and false when it failed, so observers get a
     * reply either way.
     */
    val planChangeConfirmed = SingleLiveEvent<Boolean>()

    fun checkNewTrainingPlan(workoutId: Int) {
        viewModelScope.launch {
            val workoutResumeResult = withContext(Dispatchers.IO) {
                workoutResumeRepository.getWorkoutResume()
            }
            // Any Failure, whatever its cause, leads straight to assignment without asking, while
            // a Success only raises newPlanRequired.
            when (workoutResumeResult) {
                is Result.Success -> {
                    newPlanRequired.value = true
                }
                is Result.Failure -> {
                    // Starts a second coroutine rather than continuing in this one, and on this
                    // path newPlanRequired is never emitted.
                    confirmTrainingPlanChange(workoutId)
                }
            }
        }
    }

    fun confirmTrainingPlanChange(workoutId: Int) {
        viewModelScope.launch {
            val resultAssignNewPlan = withContext(Dispatchers.IO) {
                // The repository call runs on the IO dispatcher, and the result is then written
                // back in viewModelScope on the main thread, where LiveData values must be set.
                obsaLinRepository.assignNewRoutine(workoutId)
            }

            when (resultAssignNewPlan) {
                is Result.Success -> {
                    planChangeConfirmed.value = true
                }

                is Result.Failure -> {
                    planChangeConfirmed.value = false
                }
            }
        }
    }
}
