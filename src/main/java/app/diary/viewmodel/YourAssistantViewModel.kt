/*
 * Exposes assistant progress and starts loading it: requestYourAssistantData launches
 * RequestYourAssistantData in viewModelScope, which reads the repositories and preferences held
 * here and posts to progressState.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.prefs.entries.BraveVanPreferences
import app.repository.CentersRepository
import app.repository.home.AssistantProgressDataRepository
import com.zalnerix.common.entities.api.home.AssistantProgressData
import kotlinx.coroutines.launch

class YourAssistantViewModel(
  val braveVanPreferences: BraveVanPreferences,
  val centerRepository: CentersRepository,
  val assistantProgressDataRepository: AssistantProgressDataRepository
): ViewModel() {

  /**
   * Null means either a failure or a completed assistant.
   */
  val progressState = SingleLiveEvent<AssistantProgressData?>()

  fun requestYourAssistantData() {
    viewModelScope.launch {
      RequestYourAssistantData(this@YourAssistantViewModel)()
    }
  }
}
