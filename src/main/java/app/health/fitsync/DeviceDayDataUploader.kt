/*
 * Sends every collected day to the device-data endpoint on the IO dispatcher, then tells the
 * listener the sync is finished.
 */
package app.health.fitsync

import com.proyecto.be24fit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads the accumulated sync data list and notifies the listener.
 */
internal class DeviceDayDataUploader(private val owner: DaySyncViewModel) {

    suspend fun upload() {
        val urlBaseMembers = owner.context.getString(R.string.url_base_members)
        val urlSetDeviceDayData = urlBaseMembers + owner.context.getString(
            R.string.endpoint_set_device_day_data, owner.deviceIdPreferences.getDeviceId()
        )
        withContext(Dispatchers.IO) {
            owner.syncDataFitRepository.setDeviceDataDays(urlSetDeviceDayData, owner.syncDataList)
        }
        // Runs once setDeviceDataDays returns, whatever it returned; if that call throws, the
        // exception leaves upload and the listener is not told.
        owner.listener?.onSyncFinished()
    }
}
