/*
 * Exposes flexibility results to observers and starts loading them in viewModelScope.
 * RequestFlexibilityDataCoroutine does the fetch and posts the outcome into flexibilityResult, or
 * null on failure.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.common.livedata.SingleLiveEvent
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.healthtest.HealthTestRepository

class FlexibilityTestViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,

    ) : ViewModel() {

    val flexibilityResult = SingleLiveEvent<FlexibilityTestCompleteData>()

    /**
     * True for any regional centimeter text other than exactly "cm"; FlexibilityChartCoroutine
     * then converts each value to inches.
     */
    fun usesInches(): Boolean =
        settingsRepository.getRegionalConfiguration().centimetersText != "cm"


    fun requestFlexibilityData(context: Context) {
        viewModelScope.launch {
            RequestFlexibilityDataCoroutine(this@FlexibilityTestViewModel, context).invokeSuspend()
        }
    }
}
