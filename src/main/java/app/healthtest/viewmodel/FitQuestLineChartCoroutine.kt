package app.healthtest.viewmodel

import app.chart.LineChartData
import app.chart.LineChartEntry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestValue
import com.github.mikephil.charting.data.Entry
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 1st - Build the chart inside FitQuestLineChartBuildCoroutine(2nd) asynchronously in the given scope
 * 2nd - get FitQuestData and build the chart
 */
class FitQuestLineChartCoroutine (
        val viewModel: FitQuestViewModel,
        val fitQuestData: FitQuestData) {

    class FitQuestLineChartBuildCoroutine(val fitQuestData: FitQuestData) {
        operator fun invoke() : LineChartData {

            //grab data to put into labels
            var labelList = java.util.ArrayList<String>()
            for(dataItem: FitQuestValue in fitQuestData.values){
                // Expects at least three space-separated parts, with the third part at least three
                // characters long. Otherwise the indexing or the substring throws.
                val textArray = dataItem.date.split(" ")
                val dayOfMonth = textArray[0] //return the day of month of date measurement
                // Keeps the day and the first three letters of the third part. For example, "12 x
                // March" gives "12 MAR". Upper-casing follows the device's default locale.
                val monthOfYear = textArray[2].substring(0, 3).uppercase(Locale.getDefault()) //return the month of date measurement
                labelList.add("$dayOfMonth $monthOfYear")
            }

            //Sets weight points
            val weightItems = java.util.ArrayList<Entry>()
            //Sets muscle points
            val muscleItems = java.util.ArrayList<Entry>()
            //Sets grease points
            val greaseItems = java.util.ArrayList<Entry>()
            //Sets water points
            val waterItems = java.util.ArrayList<Entry>()

            //Retrieving data weight, muscle, grease and water
            for(index in 0 until fitQuestData.values.size) {
                // The x value is the item's index, so points are evenly spaced and line up with
                // the matching entry in labelList.
                weightItems.add(
                        Entry(index.toFloat(),
                                fitQuestData.values[index].weight))
                muscleItems.add(
                        Entry(index.toFloat(),
                                fitQuestData.values[index].muscle))
                greaseItems.add(
                        Entry(index.toFloat(),
                                fitQuestData.values[index].grease))
                waterItems.add(
                        Entry(index.toFloat(),
                                fitQuestData.values[index].water))
            }

            // Weight gets a margin of 20 above and below its values (the chart pads each axis by
            // one granularity step).
            val lineChartEntryDataWeight = LineChartEntry(R.color.color_weight_fit_quest, weightItems, granuability = 20f)
            // Grease gets 20 of margin and a cap of 100.
            val lineChartEntryDataGrease = LineChartEntry(R.color.color_grease_fit_quest, greaseItems, true, granuability = 20f, maxValue = 100f)
            // Muscle and water use LineChartEntry's default ranges.
            val lineChartEntryDataMuscle = LineChartEntry(R.color.color_muscle_fit_quest, muscleItems, true)
            val lineChartEntryDataWater = LineChartEntry(R.color.color_water_fit_quest, waterItems, true)
            // This order decides the order of the series passed to LineChartData.
            val completeDataListFitQuest = arrayListOf(lineChartEntryDataWeight, lineChartEntryDataGrease, lineChartEntryDataMuscle, lineChartEntryDataWater)

            return LineChartData(
                    labelList ,
                    completeDataListFitQuest,
                    R.color.text_color_chart,
                    R.font.roboto_bold)
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        // Builds the chart in the given scope, and await suspends until it is done, so chartData
        // is only ever set with a finished chart.
        val lineChartData = scope.async {
            FitQuestLineChartBuildCoroutine(fitQuestData)()
        }


        viewModel.chartData.value = lineChartData.await()
    }
}
