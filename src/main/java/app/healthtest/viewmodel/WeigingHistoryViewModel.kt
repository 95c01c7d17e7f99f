/*
 * Holds a user's weight records and turns them into a line chart for one chosen metric, posting
 * the chart with that metric on a one-shot event. When there are no records, an empty event is
 * posted instead. changeType reads whatever weightRecords holds at call time. History requests and
 * record removal are launched in viewModelScope, so they stop when the view model is cleared.
 */
package app.healthtest.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.DateUtils
import app.common.livedata.SingleLiveEvent
import app.chart.LineChartData
import app.chart.LineChartEntry
import app.healthtest.HealthTestRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class WeigingHistoryViewModel(
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val healthTestRepository: HealthTestRepository
) : ViewModel() {

    val chartLiveData = SingleLiveEvent<Pair<WeightDataDetailsType, LineChartData>>()
    val removeResultLiveData = SingleLiveEvent<Boolean>()
    val emptyLiveData = SingleLiveEvent<Boolean>()

    /**
     * Read by changeType, so it must hold records before a chart can be built.
     */
    var weightRecords = ArrayList<WeightUnitData>()

    /**
     * Maps a metric to its field on a record. Protein alone is read from the record's scale JSON,
     * and a missing or unparsable protein value becomes 0.0.
     */
    private fun getValueForType(type: WeightDataDetailsType, data: WeightUnitData): Float {
        val value: Double = when (type) {
            WeightDataDetailsType.WEIGHT -> data.weight
            WeightDataDetailsType.BODY_FAT -> data.massFat
            WeightDataDetailsType.MUSCLE_MASS -> data.massMuscle
            WeightDataDetailsType.IMC -> data.imc
            WeightDataDetailsType.VISCERAL_FAT -> data.adiposity
            WeightDataDetailsType.BASAL_METABOLISM -> data.tmd
            WeightDataDetailsType.BONE_MASS -> data.massBone
            WeightDataDetailsType.PORCENTAGE_WATER -> data.water
            WeightDataDetailsType.PROTEIN -> {
                try {
                    JSONObject(data.scaleJSON).getDouble("protein")
                } catch (e: JSONException) {
                    0.0
                }
            }
        }
        return value.toFloat()
    }

    fun changeType(type: WeightDataDetailsType, context: Context) {
        // With no records there is nothing to chart, so only the empty event fires and no chart is
        // posted.
        if (weightRecords.isEmpty()) {
            emptyLiveData.value = true
            return
        }
        viewModelScope.launch {
            val lineData = withContext(Dispatchers.Main) {
                // Takes the first four records in list order and sorts them by UTC scale date,
                // while the labels are formatted from dateScale.
                val sortedTakenRecords = weightRecords.take(4).sortedBy { it.dateScaleUTC }

                val chartDate = sortedTakenRecords.map { DateUtils.formatShortDate(it.dateScale, context) }
                // A zero value or an exception drops that entry but keeps the x positions of later
                // ones. For example, values 70, 0 and 72 give points at x 0 and 2 under three date
                // labels.
                val entries = sortedTakenRecords.mapIndexedNotNull { index, weightData ->
                    try {
                        val value = getValueForType(type, weightData)
                        if (value != 0f) {
                            Entry(index.toFloat(), value)
                        } else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // Only weight and muscle mass take the regional kilogram label, and the values
                // themselves are charted as stored.
                val unit = when (type) {
                    WeightDataDetailsType.WEIGHT,
                    WeightDataDetailsType.MUSCLE_MASS -> {
                        val configuration = settingsRepository.getRegionalConfiguration()
                        configuration.kilogramsText
                    }
                    WeightDataDetailsType.BODY_FAT,
                    WeightDataDetailsType.PORCENTAGE_WATER -> "%"
                    WeightDataDetailsType.IMC,
                    WeightDataDetailsType.VISCERAL_FAT,
                    WeightDataDetailsType.BONE_MASS,
                    WeightDataDetailsType.PROTEIN -> ""
                    WeightDataDetailsType.BASAL_METABOLISM -> "Kcal"
                }
                val chartEntries = arrayListOf(
                    LineChartEntry(R.color.color_line_chart_default, ArrayList(entries), unit = unit)
                )
                LineChartData(ArrayList(chartDate), chartEntries, R.color.text_color_chart, R.font.roboto_bold)
            }
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            chartLiveData.value = Pair(type, lineData)
        }
    }


    fun requestWeightHistory(dataType: Int?, context: Context) {
        viewModelScope.launch {
            requestWeigingHistory(dataType, context)
        }
    }

    fun removeRegistry(registryId: Int) {
        viewModelScope.launch {
            WeightRemoveRegistryLoader(this@WeigingHistoryViewModel, registryId).load()
        }
    }
}
