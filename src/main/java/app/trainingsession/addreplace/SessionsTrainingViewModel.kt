/*
 * Loads the training sessions summary off the main thread and hands it to observers as a one-shot
 * event. The last successful result is also kept in sessionsResume. Read sessionsResume only after
 * a success; reading it before one throws.
 */
package app.trainingsession.addreplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.prefs.entries.InfoMessagePreferences
import app.repository.SettingsRepository
import app.repository.training.TrainingRepository
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionsTrainingViewModel(
    @JvmField val infoMessagePreferences: InfoMessagePreferences,
    @JvmField val settingsRepository: SettingsRepository,
    private val trainingRepository: TrainingRepository
) : ViewModel() {

    /**
     * This is set only on success, so a failure leaves any earlier value in place.
     */
    lateinit var sessionsResume: SessionResume
    val sessionsResumeData = SingleLiveEvent<SessionResume?>()

    fun requestTrainingData() {
        viewModelScope.launch {
            // The repository call runs on Dispatchers.IO, and the result is handled back on
            // viewModelScope's main dispatcher.
            when (val response = withContext(Dispatchers.IO) {
                trainingRepository.getSessionsTraining()
            }) {
                is Result.Success -> {
                    sessionsResume = response.data
                    sessionsResumeData.value = sessionsResume
                }
                is Result.Failure -> {
                    // Null tells observers that the load failed.
                    sessionsResumeData.value = null
                }
            }
        }
    }
}
