/*
 * Applies the assistant setting in two steps: checkAssistantConfig, then a settings reload.
 * assistantConfigResult receives true only when both calls return Result.Success, and false
 * otherwise.
 */
package app.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.SettingsRepository
import app.repository.settings.CheckPropertyPermissionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssistantConfigViewModel(
    val settingsRepository: SettingsRepository,
    private val checkPropertyPermissionRepository: CheckPropertyPermissionRepository
) : ViewModel() {

    /**
     * Emits one Boolean per changeAssistantConfig call, after its coroutine finishes.
     */
    val assistantConfigResult = SingleLiveEvent<Boolean>()

    fun changeAssistantConfig(enabled: Boolean) {
        viewModelScope.launch {
            // Repository calls run on Dispatchers.IO, while viewModelScope resumes on the main
            // dispatcher, so the setValue calls below run on the main thread.
            when (withContext(Dispatchers.IO) {
                checkPropertyPermissionRepository.checkAssistantConfig(enabled)
            }) {
                is Result.Success -> {
                    // Reload the settings once the change has been accepted
                    val updateResult = withContext(Dispatchers.IO) {
                        settingsRepository.updateSettings()
                    }

                    val isSuccess = when(updateResult) {
                        is Result.Success -> true
                        else -> false
                    }
                    assistantConfigResult.setValue(isSuccess)
                }
                is Result.Failure -> {
                    // A failed check skips updateSettings entirely.
                    assistantConfigResult.setValue(false)
                }
            }
        }
    }
}
