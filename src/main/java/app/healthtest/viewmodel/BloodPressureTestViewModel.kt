/*
 * Holds the repositories the blood pressure loader reads and the one-shot state it publishes;
 * loadBloodPressure suspends, so the caller supplies the coroutine.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository

class BloodPressureTestViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {
    /**
     * Receives the loaded data, or null when the fetch fails or returns no tests.
     */
    val state = SingleLiveEvent<BloodPressureTestCompleteData>()

    suspend fun loadBloodPressure(context: Context) {
        BloodPressureLoadCoroutine(viewModelScope, context, this)
    }
}
