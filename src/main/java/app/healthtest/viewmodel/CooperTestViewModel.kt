/*
 * Exposes the Cooper test result to observers: requestCooperTest fetches the data and builds the
 * chart through CooperTestRequestCoroutine, which reads the repositories held here and posts to
 * liveData, or posts null on failure.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository

class CooperTestViewModel(val loginRepository: LoginRepository,
                          val settingsRepository: SettingsRepository,
                          val healthTestRepository: HealthTestRepository) : ViewModel() {

    val liveData = SingleLiveEvent<CooperTestCompleteData?>()

    /**
     * True whenever the regional centimeters text is anything other than exactly "cm".
     */
    fun usesInches(): Boolean {
        val regionalConfiguration = settingsRepository.getRegionalConfiguration()
        return (regionalConfiguration.centimetersText!="cm")
    }


    suspend fun requestCooperTest(context: Context) {
        CooperTestRequestCoroutine(this, context)(viewModelScope)
    }
}
