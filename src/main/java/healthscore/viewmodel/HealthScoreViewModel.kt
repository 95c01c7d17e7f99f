/*
 * Holds health-score screen state as three single-delivery events for loading, error and the
 * score, plus the info-message preferences exposed as a JVM field. Nothing in this class posts to
 * the events.
 */
package healthscore.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.prefs.entries.InfoMessagePreferences
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreData

class HealthScoreViewModel(
    @JvmField val infoMessagePreferences: InfoMessagePreferences
) : ViewModel() {

    // Loading
    val showLoading = SingleLiveEvent<Boolean>()
    // Error
    val showError = SingleLiveEvent<Boolean>()
    // Score
    val healthScore = SingleLiveEvent<HealthScoreData>()
}
