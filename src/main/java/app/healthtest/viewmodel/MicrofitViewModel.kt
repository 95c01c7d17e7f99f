/*
 * Exposes the Microfit test download as a single event. The public method launches the loader
 * extension, imported under an alias so the call cannot resolve to this same-named member.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import app.healthtest.viewmodel.requestMicrofitData as loadMicrofitData
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import com.zalnerix.common.entities.api.healthtest.DownloadTestData

class MicrofitViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * Receives the downloaded test, or null when the fetch fails.
     */
    val downloadTestLiveData = SingleLiveEvent<DownloadTestData>()


    fun requestMicrofitData() {
        viewModelScope.launch {
            loadMicrofitData()
        }
    }
}
