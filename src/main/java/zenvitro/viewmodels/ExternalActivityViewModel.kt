/*
 * Loads and cancels an external activity task through TaskServiceRepository. Each request runs on
 * the IO dispatcher inside viewModelScope, and results are published as one-shot events for the
 * fragment to observe. Work still running is cancelled when the view model is cleared.
 */
package zenvitro.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.TaskServiceRepository
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalActivityViewModel(
    val settingsRepository: SettingsRepository,
    private val taskServiceRepository: TaskServiceRepository,
) : ViewModel() {

    /**
     * Holds the loaded task, or null when the request fails, so a null value marks a failed load.
     */
    val scheduleTask = SingleLiveEvent<GetSheduleTask?>()
    val cancelled = SingleLiveEvent<Boolean>()

    fun getExternalActivityData(taskId: Int) {
        viewModelScope.launch {
            // The repository call runs off the main thread, and the result is handled back on the
            // launching context so LiveData can be set directly.
            when (val response = withContext(Dispatchers.IO) {
                taskServiceRepository.getTaskService(taskId)
            }) {
                is Result.Success -> scheduleTask.value = response.data
                is Result.Failure -> scheduleTask.value = null
            }
        }
    }

    fun cancelExternalActivity(idTask: Int, idStaffAssignTask: Int) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                taskServiceRepository.cancelTaskService(
                    taskId = idTask,
                    staffAssignTaskId = idStaffAssignTask,
                )
            }
            // Only a Success result counts as cancelled; any Failure posts false.
            cancelled.value = response is Result.Success
        }
    }
}
