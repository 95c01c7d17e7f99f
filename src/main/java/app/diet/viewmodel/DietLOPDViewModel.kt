/*
 * Calls DietRepository.acceptLOPD on Dispatchers.IO inside viewModelScope, then reports through
 * the one-shot acceptedEvent whether the call succeeded.
 */
package app.diet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.DietRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietLOPDViewModel(
	val dietRepository: DietRepository,
	val settingsRepository: SettingsRepository
) : ViewModel() {

	val acceptedEvent = SingleLiveEvent<Boolean>()

	fun acceptLOPD() {
		viewModelScope.launch {
			val result = withContext(Dispatchers.IO) { dietRepository.acceptLOPD() }
			// Any result that is not Result.Success posts false, so observers always receive a
			// value.
			acceptedEvent.postValue(result is Result.Success)
		}
	}
}
