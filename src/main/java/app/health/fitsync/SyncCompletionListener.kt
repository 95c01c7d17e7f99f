/*
 * Single callback the sync classes call when syncing stops, on success or failure.
 */
package app.health.fitsync

interface SyncCompletionListener {
    fun onSyncFinished()
}
