/*
 * Holds the tracing download result for observers. requestTracingData launches
 * RequestTracingDataCoroutine in viewModelScope, so the request is cancelled when the view model
 * is cleared.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.LoginRepository
import app.healthtest.HealthTestRepository
import com.zalnerix.common.entities.api.healthtest.DownloadTestData

class TracingViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository,

    ) : ViewModel() {

    /**
     * Null after a failed request.
     */
    val downloadTestData = SingleLiveEvent<DownloadTestData>()

    fun requestTracingData() {
        viewModelScope.launch {
            RequestTracingDataCoroutine(this@TracingViewModel).invokeSuspend()
        }
    }
}
