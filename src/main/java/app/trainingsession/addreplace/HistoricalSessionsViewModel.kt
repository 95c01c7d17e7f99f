package app.trainingsession.addreplace

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.training.HistoricalSessionsRepository
import app.repository.SettingsRepository
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList

class HistoricalSessionsViewModel(
    val historicalSessionsRepository: HistoricalSessionsRepository,
    private val settingsRepository: SettingsRepository
): ViewModel() {

    /**
     * A single-use event holder that no method in this class sets yet.
     */
    val historicalSessions = SingleLiveEvent<HistoricalSessionsList>()

}
