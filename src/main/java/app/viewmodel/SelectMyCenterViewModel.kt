/*
 * Supports choosing a center. getCenters loads the list on the IO dispatcher and posts it to
 * centers only on success. centerFilter works synchronously over the repository's saved centers.
 * getCurrentCenterData rebuilds the selected center from stored preferences, and reportException
 * forwards errors tagged with that center.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.CentersRepository
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.CentersDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectMyCenterViewModel(
    private val context: Context,
    val centersRepository: CentersRepository
) : ViewModel() {

    /**
     * Holds the full center list once loaded; selectedCenters holds the result of centerFilter.
     */
    val centers = SingleLiveEvent<CentersDataList?>()

    val selectedCenters = SingleLiveEvent<CentersDataList?>()

    fun getCurrentCenterData(): CentersData {
        with(centersRepository.selectedCenterPreferences) {
            return CentersData(
                id = getCenterId().toInt(),
                name = getCenterName(),
                address = getCenterAddress()
            )
        }
    }

    fun reportException(exception: java.lang.Exception) {
        // The extra map attaches the app's idTgCustom string resource plus the selected center's
        // id and name to each report.
        CrashlyticsTool.reportException(
            context = context,
            exception = exception,
            map = mapOf(
                "idTgCustom" to context.getString(R.string.idTgCustom),
                "idCenter" to centersRepository.getSelectedCenterId(),
                "centerName" to centersRepository.getSelectedCenterName()
            )
        )
    }

    /**
     * Filters the saved centers by name, ignoring case; an empty query gives them all.
     */
    fun centerFilter(query: String) {
        // Each call posts a new list, so the query "hall" matches both "Main Hall" and "HALLWAY".
        selectedCenters.value = CentersDataList().apply {
            addAll(centersRepository.getSavedCenters().filter { it.name.contains(query, ignoreCase = true) })
        }
    }

    fun getCenters() {
        viewModelScope.launch {
            val resultCenters: Result<CentersDataList?> = withContext(Dispatchers.IO) {
                centersRepository.getListCenters()
            }

            // A failed load leaves centers untouched, so observers get no event and no error.
            if (resultCenters is Result.Success) {
                centers.value = resultCenters.data
            }
        }
    }
}
