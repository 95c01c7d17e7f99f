/*
 * Loads the user's weighing history on the IO dispatcher, passing 100 as the second argument, and
 * stores the records on the view model. It then calls changeType with the requested detail type.
 * On failure it emits null to chartLiveData.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType

internal suspend fun WeigingHistoryViewModel.requestWeigingHistory(
    dataType: Int?,
    context: Context
) {
    val weightHistory = withContext(Dispatchers.IO) {
        healthTestRepository.getWeigingHistory(loginRepository.getUserId(), 100)
    }
    if (weightHistory is Result.Success) {
        weightRecords = weightHistory.data.history
        val weightDataType = if (dataType != null) {
            // dataType is used as an ordinal, so 0 selects the first declared
            // WeightDataDetailsType.
            WeightDataDetailsType.values()[dataType]
        } else {
            // A null dataType falls back to WEIGHT.
            WeightDataDetailsType.WEIGHT
        }
        changeType(weightDataType, context)
    } else if (weightHistory is Result.Failure) {
        chartLiveData.value = null
    }
}
