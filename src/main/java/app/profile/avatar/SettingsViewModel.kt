package app.profile.avatar

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository

class SettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * One-shot setting value delivered to a single observer.
     */
    val settingsValue: SingleLiveEvent<String> = SingleLiveEvent()
}
