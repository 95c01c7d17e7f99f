/*
 * Receives Google Fit's daily read and turns it into the steps, active minutes, distance and heart
 * rate shown on the profile. ProfileProgressViewModel.fitDailyData hands this listener to
 * FitnessHelper.readTodayData, and onSuccess writes a fresh AppFitData into the view model's
 * appFitData.
 */
package app.profile.avatar

import app.common.livedata.FitnessHelper
import app.common.livedata.ResultListener
import app.units.formatDouble
import app.units.formatFloat
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.result.DataReadResponse
import com.zalnerix.common.entities.uimodel.profile.AppFitData

class FitDailyDataListener(private val viewModel: ProfileProgressViewModel) :
    ResultListener<DataReadResponse> {
    override fun onSuccess(result: DataReadResponse?) {
        // A null response is ignored, and any exception while reading or formatting is printed and
        // leaves appFitData unchanged.
        result?.let { response ->
            try {
                val rawDataSets: MutableList<DataSet> = mutableListOf()
                val buckets = response.buckets
                // All buckets and their data sets are flattened into one list of points, so the
                // sums below cover every bucket together.
                for (bucket in buckets) {
                    rawDataSets.addAll(bucket.dataSets)
                }
                val rawDataPoints: MutableList<DataPoint> = mutableListOf()
                for (dataSet in rawDataSets) {
                    rawDataPoints.addAll(dataSet.dataPoints)
                }
                val data = AppFitData()
                data.steps = FitnessHelper.sumSteps(rawDataPoints)
                data.activeTime = FitnessHelper.sumMoveMinutes(rawDataPoints)

                val distanceTraveled = FitnessHelper.sumDistance(rawDataPoints)
                val settings = viewModel.settingsRepository.getRegionalConfiguration()
                // Non-metric regions get the distance converted from kilometres to miles
                data.distanceTraveled =
                    if (settings.centimetersText != "cm") "${
                        formatDouble(
                            distanceTraveled * 0.621371,
                            2
                        )
                    } ${viewModel.settingsRepository.getRegionalConfiguration().kilometersText}"
                    else "${formatDouble(distanceTraveled, 2)} ${viewModel.settingsRepository.getRegionalConfiguration().kilometersText}"
                data.heartRate =
                    formatFloat(
                        FitnessHelper.latestHeartRate(rawDataPoints),
                        0
                    )
                viewModel.appFitData.value = data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFailure(e: Exception?) {}

}
