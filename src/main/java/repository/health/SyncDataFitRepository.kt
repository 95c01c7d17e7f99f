/*
 * Pairs a device with the member's health sync and uploads daily fitness data for it.
 * registerDeviceId generates a fresh id, registers it with the server and keeps it in memory.
 * saveDevicePared then persists that id, so it must follow a registration on the same instance or
 * it does nothing. getLastSyncDate and setDeviceDataDays take the device id as a parameter, and
 * every network call returns Result instead of throwing.
 */
package repository.health

import android.content.Context
import app.network.health.HealthSyncApi
import app.prefs.entries.DeviceIdPreferences
import app.prefs.entries.LoginPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.LastSyncDate
import com.zalnerix.common.entities.api.RegisterDeviceId
import com.zalnerix.common.entities.api.SyncDayDataFit
import retrofit2.HttpException
import java.util.UUID

class SyncDataFitRepository(
    private val context: Context,
    private val syncHealthApi: HealthSyncApi,
    private val loginPreferences: LoginPreferences,
    private val deviceIdPreference: DeviceIdPreferences,
) {

    /**
     * Assigned at the start of registerDeviceId, before the server call, and null until then.
     */
    private var deviceId: String? = null

    suspend fun getLastSyncDate(deviceId: String): Result<LastSyncDate> {
        return try {
            // The device id goes to the API as given; no URL is built from resources here.
            val response = syncHealthApi.getLastSyncDate(deviceId).await()
            Result.Success(response)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /**
     * Produces memberId_uuid: member 42 gives "42_" followed by a random UUID, so each call yields
     * a new id.
     */
    fun generateDeviceId(): String {
        return java.lang.String.format(
            "%s_%s",
            loginPreferences.getMemberId(),
            UUID.randomUUID().toString()
        )
    }

    suspend fun registerDeviceId(): Result<Unit> {
        return try {
            deviceId = generateDeviceId()
            val registerDeviceId = RegisterDeviceId(deviceId!!)
            val url =
                context.getString(R.string.url_base_members) + context.getString(R.string.endpoint_register_health_device_id)
            syncHealthApi.registerDevice(url, registerDeviceId).await()
            Result.Success(Unit)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    /** Keeps the id of the device just registered: the device whose days the sync sends. */
    fun saveDevicePared() {
        deviceId?.let { deviceIdPreference.saveDeviceId(it) }
    }

    suspend fun setDeviceDataDays(
        deviceId: String,
        deviceDataDays: ArrayList<SyncDayDataFit>
    ): Result<Unit> {
        return try {
            syncHealthApi.syncDayData(deviceId, deviceDataDays).await()
            Result.Success(Unit)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

}
