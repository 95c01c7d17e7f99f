/*
 * Uploads one scale result. saveBasculeData turns the held WeightData into a WeightMeasurementData
 * request and sends it on the IO dispatcher. The outcome is posted to saveBasculeResult as a
 * boolean.
 */
package app.weight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.health.WeightMeasurementData
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import repository.health.SendWeightMeasurementsRepository
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

class WeightDetailsViewModel constructor(
    val weightData: WeightData?,
    private val sendWeightMeasurementsRepository: SendWeightMeasurementsRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    val detailsResult = SingleLiveEvent<ArrayList<WeightDataDetails>>()

    val saveBasculeResult = SingleLiveEvent<Boolean>()

    /**
     * Read fresh from settings on each call.
     */
    fun getRegionalConfiguration(): RegionalConfigurationDataSettings =
        settingsRepository.getRegionalConfiguration()

    fun saveBasculeData() {
        // With null weightData nothing is sent and saveBasculeResult never fires.
        weightData?.run {
            val data = WeightMeasurementData(
                weight.toDouble(),
                boneMass.toDouble(),
                imc.toDouble(),
                muscleMass = muscleMass.toDouble(),
                percentageWater = percentageWater.toDouble(),
                calories = calories.toDouble(),
                bodyFat = bodyFat.toDouble(),
                adiposity = adiposity.toDouble(),
                basalMetabolism = basalMetabolism.toDouble(),
                date = date,
                notes = "${'{'}protein:$proteins${'}'}"
            )

            viewModelScope.launch {
                val result = withContext(Dispatchers.IO) {
                    sendWeightMeasurementsRepository.sendMeasurements(data)
                }
                // Any result other than Result.Success posts false.
                saveBasculeResult.value = result is Result.Success
            }
        }
    }
}
