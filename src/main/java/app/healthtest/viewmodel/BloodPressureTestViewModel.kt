package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository

class BloodPressureTestViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {
    /**
     * Holds null when loading failed or there are no tests, so observers must handle null.
     */
    val state = SingleLiveEvent<BloodPressureTestCompleteData>()
}
