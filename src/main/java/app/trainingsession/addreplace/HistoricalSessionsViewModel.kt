/*
 * Starts a fetch of past sessions for one workout header and exercise. The fetch runs in
 * getHistoricalSessionsCoroutine, which receives this view model and both ids.
 */
package app.trainingsession.addreplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.training.HistoricalSessionsRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import kotlinx.coroutines.launch

class HistoricalSessionsViewModel(
    val historicalSessionsRepository: HistoricalSessionsRepository,
    val settingsRepository: SettingsRepository
): ViewModel() {

    /**
     * Each posted list reaches observers as a one-off event and is not replayed as state.
     */
    val historicalSessions = SingleLiveEvent<HistoricalSessionsList>()

    fun getHistoricalSessions(idWorkoutHeader: Int, idExercise: Int) {
        // The launch is tied to viewModelScope, so a pending fetch is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            getHistoricalSessionsCoroutine(this@HistoricalSessionsViewModel, idWorkoutHeader, idExercise)
        }
    }

}
