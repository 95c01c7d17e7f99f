/*
 * Holds scale configuration state. saveData stores a BasculeConfig through SettingsRepository on
 * Dispatchers.IO, records the outcome in the provider's preferences and then emits it through
 * saveResult, while usesCustomUnits reads the regional configuration synchronously.
 */
package app.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.SettingsRepository
import repository.health.BasculeConfigProvider
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BasculeConfigViewModel(
    val settingsRepository: SettingsRepository,
    internal val basculeConfigRepository: BasculeConfigProvider
) : ViewModel() {

    var basculeConfig:BasculeConfig?=null
    val basculeConfigResult = SingleLiveEvent<BasculeConfig>()
    val saveResult = SingleLiveEvent<Boolean>()


    // True when the regional length unit is not centimetres
    fun usesCustomUnits(): Boolean {
        settingsRepository.getRegionalConfiguration().run {
            // Example: a centimetersText of "in" gives true and exactly "cm" gives false; the
            // comparison is case-sensitive, so "CM" also gives true.
            return centimetersText != "cm"
        }

    }

    /**
     * The parameter, not the basculeConfig property, is what gets sent, and the property is left
     * unchanged.
     */
    fun saveData(basculeConfig: BasculeConfig) {
        viewModelScope.launch {
            val isSuccess = when(withContext(Dispatchers.IO) {
                settingsRepository.updateScaleData(basculeConfig)
            }) {
                is Result.Success -> true
                else -> false
            }
            // Remember whether the scale data was stored successfully
            basculeConfigRepository.basculeConfigPreferences.preferences.edit().putBoolean(basculeConfigRepository.basculeConfigPreferences.responseKey, isSuccess).apply()
            // The flag is written before saveResult fires, so an observer that reads the
            // preference sees the new value.
            saveResult.setValue(isSuccess)
        }
    }

}
