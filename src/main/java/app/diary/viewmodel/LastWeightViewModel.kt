/*
 * Loads the current weight from its repository on the IO dispatcher. It then posts the result to a
 * one-shot event back on the viewModelScope's dispatcher, and a failed load posts null.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.home.CurrentWeightRepository
import com.zalnerix.common.entities.api.home.CurrentWeightData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LastWeightViewModel(
    private val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {
    val currentWeight = SingleLiveEvent<CurrentWeightData?>()

    fun requestLastWeightData() {
        viewModelScope.launch {
            val resultWeight = withContext(Dispatchers.IO) {
                currentWeightRepository.getCurrentWeight()
            }
            // Each call emits exactly once, with either the loaded data or null.
            when (resultWeight) {
                is Result.Success -> currentWeight.value = resultWeight.data
                is Result.Failure -> currentWeight.value = null
            }
        }
    }
}
