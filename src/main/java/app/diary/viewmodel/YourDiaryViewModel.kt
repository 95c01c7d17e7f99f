/*
 * Exposes diary data and starts loading it: requestYourDiaryData launches RequestYourDiaryData in
 * viewModelScope, which posts the result, or null, to diaryState.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.home.GetSheduleTaskRepository
import com.zalnerix.common.entities.api.home.DiaryActivityData
import kotlinx.coroutines.launch

class YourDiaryViewModel(
  val getSheduleTaskRepository: GetSheduleTaskRepository
): ViewModel() {

  /**
   * Null signals a failed load.
   */
  val diaryState = SingleLiveEvent<DiaryActivityData?>()

  fun requestYourDiaryData() {
    viewModelScope.launch {
      RequestYourDiaryData(this@YourDiaryViewModel)()
    }
  }
}
