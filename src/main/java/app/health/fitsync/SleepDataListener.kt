/*
 * Records the summed sleep of a session read, or zero for a null response, then marks the second
 * read done and calls DaySyncViewModel.saveIfReady. An error ends the sync through the listener.
 */
package app.health.fitsync

import app.common.livedata.ApiCallback
import app.common.livedata.FitnessHelper
import com.google.android.gms.fitness.result.SessionReadResponse

/**
 * Stores the minutes of sleep sessions of the current day.
 */
internal class SleepDataListener(private val owner: DaySyncViewModel) :
    ApiCallback<SessionReadResponse?> {

    override fun onSuccess(t: SessionReadResponse?) {
        owner.currentSyncDataFit.apply {
            // sumSleep is not wrapped in a try here, so an exception from it leaves onSuccess
            // before the flag is set.
            timeSleep = t?.let { result ->
                return@let FitnessHelper.aggregator.sumSleep(result.sessions)
            } ?: 0
        }

        owner.callbackTwoDone.set(true)
        DaySyncViewModel.saveIfReady(owner)
    }

    override fun onError(exception: java.lang.Exception?) {
        exception?.printStackTrace()
        owner.listener?.onSyncFinished()
    }
}
