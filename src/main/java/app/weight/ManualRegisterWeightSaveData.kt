package app.weight

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.health.ManualRegisterWeightData
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ManualRegisterWeightViewModel.saveData(
    height: Int,
    birthdate: String,
    weight: Double,
    bodyFat: Double,
    muscleMass: Double,
    waterPercentage: Double
) {
    // The repository call runs on the IO dispatcher, while the settings update and saveResult
    // assignment run back on the main thread.
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            manualRegisterWeightRepository.saveManualRegisterWeight(
                ManualRegisterWeightData(
                    birthdate,
                    weight,
                    height,
                    bodyFat,
                    muscleMass,
                    waterPercentage
                )
            )
        }

        val success = result is Result.Success
        // Stored height is only rewritten after a successful save and only when it differs from
        // the value just sent.
        if (success && settingsRepository.getPersonalData().height != height) {
            val personalDataSettings = settingsRepository.getPersonalData()
            personalDataSettings.height = height
            settingsRepository.savePersonalData(personalDataSettings)
        }
        // Emits false for any non-success result, so the screen gets exactly one outcome per call.
        saveResult.value = success
    }
}

/**
 * Saves the weighing typed in the manual register form, dated [date] (yyyy-MM-dd). The request
 * has no BMI field, so [imc] is not sent, and the form has no water percentage, so none (0) is.
 */
fun ManualRegisterWeightViewModel.saveBioimpedance(
    date: String,
    height: Int,
    weight: Double,
    imc: Double,
    percentageGrease: Double,
    muscleMass: Double
) = saveData(height, date, weight, percentageGrease, muscleMass, 0.0)
