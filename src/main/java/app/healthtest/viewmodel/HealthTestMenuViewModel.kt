package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository

class HealthTestMenuViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    /**
     * One-shot event, so a value is delivered once rather than replayed to a new observer after
     * rotation.
     */
    val state = SingleLiveEvent<Vo2TestCompleteData>()

}
