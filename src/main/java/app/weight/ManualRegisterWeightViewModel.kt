/*
 * Holds the repositories and the saveResult event used by the saveData extension, which posts
 * success or failure.
 */
package app.weight

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import repository.health.ManualRegisterWeightRepository

class ManualRegisterWeightViewModel constructor(
    val settingsRepository: SettingsRepository,
    val manualRegisterWeightRepository: ManualRegisterWeightRepository
) : ViewModel() {

    /**
     * True whenever the centimeter label is anything but "cm"; read once.
     */
    val notCentimeters: Boolean by lazy {
        settingsRepository.getRegionalConfiguration().centimetersText != "cm"
    }

    val saveResult = SingleLiveEvent<Boolean>()
}
