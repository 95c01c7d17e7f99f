/*
 * Rounds a session read's calories burned into the day's data, then marks the third read done and
 * calls DaySyncViewModel.saveIfReady. A failed read ends the sync through the listener without
 * setting the flag.
 */
package app.health.fitsync

import app.common.livedata.FitTaskListener
import app.common.livedata.FitnessHelper
import com.google.android.gms.fitness.result.SessionReadResponse

/**
 * Stores the calories burned of the current day.
 */
internal class CaloriesDataListener(private val owner: DaySyncViewModel) :
    FitTaskListener<SessionReadResponse?> {

    override fun onFailure(exception: Exception?) {
        exception?.printStackTrace()
        owner.listener?.onSyncFinished()
    }

    override fun onSuccess(result: SessionReadResponse?) {
        try {
            // Math.rint rounds halves to even, so 12.5 becomes 12.0 and 13.5 becomes 14.0. A null
            // response yields 0.0, and if summing throws, the old value stays but the flag is
            // still set.
            owner.currentSyncDataFit.calories = Math.rint(
                result?.let {
                    FitnessHelper.aggregator.sumCaloriesBurned(it)
                } ?: 0.0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        owner.callbackThreeDone.set(true)
        DaySyncViewModel.saveIfReady(owner)
    }
}
