/*
 * Holds the measurements screen state. requestMeasurements loads every type and emits the first,
 * and changeMeasurementsType passes one type's cached list to MeasurementsChangeTypeLoader. Both
 * run in viewModelScope.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.common.livedata.SingleLiveEvent
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

class MeasurementsViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val measurementsLiveData = SingleLiveEvent<MeasurementsCompleteData>()
    /**
     * Filled by requestMeasurementsData and keyed by measurement type.
     */
    var measurementsByType: Map<Int, ArrayList<MeasurementsDataItem>> = emptyMap()

    fun requestMeasurements(context: Context) {
        viewModelScope.launch {
            requestMeasurementsData(context)
        }
    }

    fun changeMeasurementsType(type: Int, context: Context) {
        viewModelScope.launch {
            // A type missing from the map, including before the first load finishes, is passed as
            // an empty list.
            MeasurementsChangeTypeLoader(type, this@MeasurementsViewModel, measurementsByType[type] ?: arrayListOf(), context).load()
        }
    }
}
