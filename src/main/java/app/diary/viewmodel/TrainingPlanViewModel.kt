/*
 * Holds the training plan state and starts loading it: requestTrainingPlanData launches
 * RequestTrainingPlanData in viewModelScope, which writes the result into planState.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import diary.model.DiaryItemAction
import app.repository.SettingsRepository
import app.repository.home.WorkoutResumeRepository
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import kotlinx.coroutines.launch

class TrainingPlanViewModel(
  val workoutResumeRepository: WorkoutResumeRepository,
  val settingsRepository: SettingsRepository
): ViewModel() {

  /**
   * DELETE is always paired with null; IS_VALID may carry data or null.
   */
  val planState = SingleLiveEvent<Pair<DiaryItemAction, WorkoutResumeData?>>()

  fun requestTrainingPlanData() {
    viewModelScope.launch {
      RequestTrainingPlanData(this@TrainingPlanViewModel)()
    }
  }
}
