/*
 * Starts a data download request on an IO thread and emits true on success or false on failure
 * through a one-shot event.
 */
package app.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.DataDownloadSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Because this is a data class, equals and hashCode depend only on the repository.
 */
data class DataDownloadSettingsViewModel (
    private val dataDownloadSettingsRepositoryImpl: DataDownloadSettingsRepository
): ViewModel() {

    val dataDownloadResultState: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Each call launches its own request, so overlapping calls each emit a result.
     */
    fun dataDownload() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                dataDownloadSettingsRepositoryImpl.dataDownload()
            }
            if (result is Result.Success) {
                dataDownloadResultState.value = true

            } else if (result is Result.Failure) {
                dataDownloadResultState.value = false
            }
        }
    }
}
