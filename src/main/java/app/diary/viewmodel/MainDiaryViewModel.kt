/*
 * Refreshes settings through the settings repository on the IO dispatcher and reports the outcome
 * as a true or false one-shot event. It also exposes the settings and centers repositories as
 * fields and holds a diary item list.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import diary.model.DiaryComponent
import app.repository.CentersRepository
import app.repository.NotificationPushRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class MainDiaryViewModel(
    @JvmField val settingsRepository: SettingsRepository,
    @JvmField val centersRepository: CentersRepository,
    private val notificationPushRepositoryImpl: NotificationPushRepository
) : ViewModel(), KoinComponent {

    /**
     * Nothing here assigns it, so reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<DiaryComponent>
    val settingsUpdated = SingleLiveEvent<Boolean?>()

    fun updateSettings() {
        viewModelScope.launch {
            val resultSettings = withContext(Dispatchers.IO) {
                settingsRepository.updateSettings()
            }
            // Any result other than Success becomes false.
            settingsUpdated.value = resultSettings is Result.Success
        }
    }
}
