package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.home.ScheduleTaskRepository
import com.zalnerix.common.entities.api.home.DiaryActivityData

class YourDiaryViewModel(
  val getSheduleTaskRepository: ScheduleTaskRepository
): ViewModel() {

  /**
   * Null signals that the schedule could not be loaded.
   */
  val diaryState = SingleLiveEvent<DiaryActivityData?>()
}
