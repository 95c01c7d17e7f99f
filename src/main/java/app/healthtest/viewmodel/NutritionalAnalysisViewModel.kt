/*
 * Exposes the nutritional analysis test as a single event. makeRequest launches the request
 * extension in viewModelScope, so it is cancelled with the view model.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import com.zalnerix.common.entities.api.healthtest.DownloadTestData

class NutritionalAnalysisViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * Holds the downloaded test, or null when the request fails.
     */
    val downloadTestLiveData = SingleLiveEvent<DownloadTestData>()

    fun makeRequest() {
        viewModelScope.launch {
            requestNutritionalAnalysisData()
        }
    }
}
