/*
 * Exposes the PAR-Q test download as a single event. downloadParQInformation launches
 * requestParQTest in viewModelScope.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData

class ParQViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    /**
     * Set to the test data on success and to null on failure.
     */
    val parQLiveData = SingleLiveEvent<PARQ11TestData>()


    fun downloadParQInformation() {
        viewModelScope.launch {
            requestParQTest()
        }
    }
}
