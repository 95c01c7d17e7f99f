/*
 * Holds the state of the center picker. loadCenters publishes the saved centers to centers, and
 * filterCenters publishes a matching subset to filteredCenters. logException reports errors to
 * Crashlytics, tagged with the selected center. UserSettingsLoader takes this view model and posts
 * to navigationEvent and errorMessage, using its context and settingsRepository.
 */
package app.login.viewmodel

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CentersData
import app.common.livedata.SingleLiveEvent
import app.repository.CentersRepository
import app.repository.SettingsRepository
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import login.model.LoginDestination

class CenterSelectorViewModel(
    val context: Context,
    val centersRepository: CentersRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val centers: SingleLiveEvent<ArrayList<CentersData>?> = SingleLiveEvent()
    /**
     * Kept apart from centers so that a search never replaces the full list.
     */
    val filteredCenters: SingleLiveEvent<ArrayList<CentersData>?> = SingleLiveEvent()
    val navigationEvent: SingleLiveEvent<LoginDestination> = SingleLiveEvent()
    val errorMessage: SingleLiveEvent<String?> = SingleLiveEvent()
    var selectedCenter: CentersData? = null

    /**
     * Publishes the centers saved at log-in (the member's centers, stored as JSON).
     */
    fun loadCenters() {
        centers.value = centersRepository.getSavedCenters()
    }

    /**
     * An empty query shows every saved center again; otherwise the names containing the query,
     * ignoring case.
     */
    fun filterCenters(query: String) {
        // Each call reads the saved list again instead of narrowing the current filteredCenters,
        // so deleting letters widens the result again. Example: with saved names Gym Norte and Gym
        // Sur, the query "sur" leaves only Gym Sur.
        val saved = centersRepository.getSavedCenters()
        if (query.isEmpty()) {
            filteredCenters.value = saved
        } else {
            filteredCenters.value = ArrayList(saved.filter { it.name.contains(query, ignoreCase = true) })
        }
    }

    fun logException(e: Exception) {
        val customTag =
            context.getString(R.string.idTgCustom)
        // The id and name are read from the repository when the exception is logged, not when the
        // screen opened.
        val keys = mapOf(
            "idTgCustom" to customTag,
            "idCenter" to centersRepository.getSelectedCenterId(),
            "centerName" to centersRepository.getSelectedCenterName()
        )
        val crashlytics = FirebaseCrashlytics.getInstance()
        val customKeys = CustomKeysAndValues.Builder()
        for ((key, value) in keys) {
            customKeys.putString(key, value)
        }
        // The keys are set before recordException so that this report carries them.
        crashlytics.setCustomKeys(customKeys.build())
        crashlytics.recordException(e)
    }
}
