package app.profile.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.PersonalDataRepository
import app.repository.SettingsRepository
import app.result.Result
import kotlinx.coroutines.launch

class SettingsViewModel(
    val settingsRepository: SettingsRepository,
    private val personalDataRepository: PersonalDataRepository
) : ViewModel() {
    /**
     * One-shot setting value delivered to a single observer.
     */
    val settingsValue: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * The cached settings do not hold the member's name, so it is read from the personal data and
     * posted as "name lastName" joined by a single space; a failed read posts nothing.
     */
    fun loadUserName() {
        viewModelScope.launch {
            val result = personalDataRepository.getPersonalData()
            if (result is Result.Success) {
                settingsValue.postValue("${result.data.name} " + result.data.lastName)
            }
        }
    }
}
