/*
 * Flattens a Google Fit read into one list of data points. From that list it derives the day's
 * steps, move minutes, distance and rounded heart rate, then marks the first read done and calls
 * DaySyncViewModel.saveIfReady. A failed read ends the sync through the listener instead.
 */
package app.health.fitsync

import app.common.livedata.ResultListener
import app.common.livedata.FitnessHelper
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.result.DataReadResponse
import kotlin.math.roundToInt

/**
 * Fills steps, minutes, distance and lpm of the current day from a
 * Google Fit data read.
 */
internal class StepsDataListener(private val owner: DaySyncViewModel) :
    ResultListener<DataReadResponse?> {

    override fun onSuccess(result: DataReadResponse?) {
        if (result != null) {
            try {
                // Buckets hold data sets and data sets hold points, so both levels are flattened
                // before any sum is taken.
                var dataSetList = mutableListOf<DataSet>()
                result.buckets.forEach { buckets ->
                    dataSetList.addAll(buckets.dataSets)
                }

                var dataPoints = mutableListOf<DataPoint>()
                dataSetList.forEach {
                    dataPoints.addAll(it.dataPoints)
                }

                // If one aggregator throws, fields assigned before it keep their new values and
                // later ones keep their old ones.
                owner.currentSyncDataFit.apply {
                    this.steps = FitnessHelper.aggregator.sumSteps(dataPoints)
                    // The value returned by sumMoveMinutes is stored as minutes.
                    this.minutes = FitnessHelper.aggregator.sumMoveMinutes(dataPoints)
                    this.distance = FitnessHelper.aggregator.sumDistance(dataPoints)
                    // roundToInt rounds halves up, so 72.5 becomes 73. It throws on NaN, which the
                    // catch absorbs.
                    this.lpm = FitnessHelper.aggregator.latestHeartRate(dataPoints).roundToInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Set even for a null response or a caught exception, leaving the fields untouched or only
        // partly filled.
        owner.callbackOneDone.set(true)
        DaySyncViewModel.saveIfReady(owner)
    }

    override fun onFailure(exception: Exception?) {
        exception?.printStackTrace()
        owner.listener?.onSyncFinished()
    }
}
