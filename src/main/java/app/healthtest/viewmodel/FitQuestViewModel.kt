/*
 * Holds FitQuest data and chart data as one-shot events for observers, and passes line chart
 * building to FitQuestLineChartCoroutine, which it invokes with this model's viewModelScope.
 */
package app.healthtest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.chart.LineChartData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData

class FitQuestViewModel(

) : ViewModel() {

    val fitQuestData = SingleLiveEvent<FitQuestData>()

    val chartData = SingleLiveEvent<LineChartData>()

    suspend fun loadLineChart(data: FitQuestData) {
        FitQuestLineChartCoroutine(this, data)(viewModelScope)
    }
}
