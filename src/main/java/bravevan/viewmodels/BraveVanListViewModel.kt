/*
 * Exposes onboarding tasks, their completion percentage and the outcome of a cancel action as
 * single-shot events. Each public method launches a command object in viewModelScope. That object
 * reads the repositories held here and writes its result back into these events.
 */
package bravevan.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.settings.CheckPropertyPermissionRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import kotlinx.coroutines.launch
import repository.repositories.bravevan.BraveVanRepository

class BraveVanListViewModel(
    val settingsRepository: SettingsRepository,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val braveVanRepository: BraveVanRepository
): ViewModel() {

    /**
     * Set to null when loading fails, so observers get a failure event rather than no event.
     */
    val onBoardingTasks: SingleLiveEvent<OnBoardingTaskList> = SingleLiveEvent()
    val progressPercent = SingleLiveEvent<Int>()
    val actionSuccess = SingleLiveEvent<Boolean>()

    fun requestBraveVanActions() {
        viewModelScope.launch { RequestBraveVanActionsCoroutine(this@BraveVanListViewModel)() }
    }

    fun cancelBraveVan() {
        viewModelScope.launch { CancelBraveVanCoroutine(this@BraveVanListViewModel)() }
    }
}
