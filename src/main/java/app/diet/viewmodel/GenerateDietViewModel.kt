/*
 * Holds the repositories and observable outputs for the diet-generation screen. Each request
 * method launches a helper object in viewModelScope. That helper reads a repository off this view
 * model and writes its result into generationState or currentWeight, so these members are read
 * from outside the class.
 */
package app.diet.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.DietRepository
import app.repository.SettingsRepository
import app.repository.home.CurrentWeightRepository
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData

class GenerateDietViewModel(
    val settingsRepository: SettingsRepository,
    val dietRepository: DietRepository,
    val currentWeightRepository: CurrentWeightRepository
) : ViewModel() {

    val generationState = SingleLiveEvent<StateGenerationDiet>()

    val currentWeight = SingleLiveEvent<CurrentWeightData>()

    /**
     * True when the regional centimetre label is anything other than the exact text "cm"; for
     * example, a label of "in" returns true.
     */
    fun isNotCentimetersUnit(): Boolean {
        val settings: RegionalConfigurationDataSettings = settingsRepository.getRegionalConfiguration()
        return settings.centimetersText != "cm"
    }

    fun requestLastWeightData() {
        viewModelScope.launch { RequestLastWeightDataCoroutine(this@GenerateDietViewModel).invokeSuspend() }
    }

    fun generateDiet(diet: GenerateDiet) {
        viewModelScope.launch { GenerateDietCoroutine(this@GenerateDietViewModel, diet).invokeSuspend() }
    }
}
