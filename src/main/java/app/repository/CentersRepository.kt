/*
 * Loads the user's centers from the members API, caches them as JSON and works out which center is
 * selected from two preference stores. getListCenters writes the cache that getSavedCenters reads.
 * The selected id falls back from SelectedCenterPreferences to the login's center id, and the name
 * falls back to the center settings; each fallback value is copied into SelectedCenterPreferences,
 * so later calls take the first branch. Fetch failures are reported to Crashlytics with the
 * current selection and returned as Result.Failure.
 */
package app.repository

import android.content.Context
import app.network.api.CentersApi
import app.prefs.entries.LoginPreferences
import app.prefs.entries.SelectedCenterPreferences
import app.result.Result
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import java.util.concurrent.CancellationException

open class CentersRepository(
    val context: Context,
    val centersApi: CentersApi,
    val loginPreferences: LoginPreferences,
    val selectedCenterPreferences: SelectedCenterPreferences,
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository
) {

    suspend fun getListCenters(): Result<CentersDataList?> {
        return try {
            val url = context.resources.getString(R.string.url_base_members) +
                    context.resources.getString(R.string.endpoint_get_centers, loginRepository.getUserId())
            val mapHeaders = mapOf("x-idtgcustom" to context.getString(R.string.idTgCustom))
            val centers = centersApi.getCenters(url, mapHeaders).await()
            // A null or empty response leaves the previous cache untouched, so getSavedCenters
            // keeps returning the last non-empty list.
            if (centers?.isNotEmpty() == true) {
                loginPreferences.setCenters(Gson().toJson(centers))
            }
            Result.Success(centers)
        } catch (e: Exception) {
            // Cancellation is not sent to Crashlytics, but it is still returned as a Failure
            // rather than rethrown.
            if (e !is CancellationException) {
                val keyValues = mapOf(
                    "idTgCustom" to context.getString(R.string.idTgCustom),
                    "idCenter" to selectedCenterPreferences.getCenterId(),
                    "centerName" to selectedCenterPreferences.getCenterName(),
                    "centerSaves" to loginPreferences.getCenters().orEmpty()
                )
                val crashlytics = FirebaseCrashlytics.getInstance()
                val customKeys = CustomKeysAndValues.Builder()
                // The keys are set before recordException, so the report carries the current
                // center and the cached list JSON.
                keyValues.forEach { (key, value) -> customKeys.putString(key, value) }
                crashlytics.setCustomKeys(customKeys.build())
                crashlytics.recordException(e)
            }
            Result.Failure(e, null)
        }
    }

    /**
     * Reads the centers cached by getListCenters; with nothing cached yet the list is empty.
     */
    fun getSavedCenters(): ArrayList<CentersData> {
        val gson = Gson()
        return gson.fromJson(
            loginPreferences.getCenters().orEmpty(),
            CentersDataList::class.java
        ) ?: CentersDataList()
    }

    fun getSelectedCenterId(): String {
        return when {
            // "-1" counts as unset, the same value returned below when neither store holds a
            // center.
            selectedCenterPreferences.getCenterId().isNotEmpty() && selectedCenterPreferences.getCenterId() != "-1" -> {
                selectedCenterPreferences.getCenterId()
            }
            // Only a positive login center id counts; for example 42 is stored as "42" in the
            // selected preferences and returned.
            loginPreferences.getCenterId() > 0 -> {
                selectedCenterPreferences.setCenterId(loginPreferences.getCenterId().toString())
                loginPreferences.getCenterId().toString()
            }
            else -> "-1"
        }
    }

    fun getSelectedCenterName(): String {
        return when {
            selectedCenterPreferences.getCenterName().isNotEmpty() -> selectedCenterPreferences.getCenterName()
            else -> {
                settingsRepository.getCenterSettingAndPermission().center?.name?.let {
                    selectedCenterPreferences.setCenterName(it)
                }
                settingsRepository.getCenterSettingAndPermission().center?.name
                    ?: ""
            }
        }
    }

    fun saveSelectedCenter(centerSelected: CentersData) {
        selectedCenterPreferences.apply {
            setCenterId(centerSelected.id.toString())
            setCenterName(centerSelected.name)
            // The address is written directly to the shared preferences under centerAddressKey,
            // and a null address is stored as an empty string.
            preferences.edit()
                .putString(centerAddressKey, centerSelected.address ?: "")
                .apply()
        }

    }

}
