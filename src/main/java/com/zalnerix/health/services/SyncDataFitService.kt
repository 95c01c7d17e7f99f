/*
 * Runs one sync per start: onStartCommand registers the service as the DaySyncViewModel's listener
 * and launches the load, and onSyncFinished ends the service.
 */
package com.zalnerix.health.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.health.fitsync.DaySyncViewModel
import app.health.fitsync.LastSyncDateLoader
import app.health.fitsync.SyncCompletionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Sends the Google Fit data of the days not yet synced to the server: DaySyncViewModel reads them
 * from the last sync date on; the service stops itself once the run has finished.
 */
class SyncDataFitService : Service(), SyncCompletionListener {

    private val daySyncViewModel: DaySyncViewModel by inject()
    /**
     * Launched work runs on the main thread; SupervisorJob keeps one failed launch from cancelling
     * the scope, so a later start can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        daySyncViewModel.listener = this
        scope.launch {
            LastSyncDateLoader(daySyncViewModel).load()
        }
        // If the process is killed, the system does not restart the service; the next start call
        // begins a new run.
        return START_NOT_STICKY
    }

    override fun onSyncFinished() {
        stopSelf()
    }

    override fun onDestroy() {
        // Cancels a load still running, so no work goes on after the service is gone.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, SyncDataFitService::class.java))
        }
    }
}
