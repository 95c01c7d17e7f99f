/*
 * Holds the settings repository and a SingleLiveEvent of String for the view to observe.
 */
package app.qr.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository

class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    val result = SingleLiveEvent<String>()
}
