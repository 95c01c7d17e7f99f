/*
 * Holds the repositories that the add and replace helpers call through it, and the Boolean event
 * that each helper sets with its outcome.
 */
package app.trainingsession.addreplace

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.training.AddReplaceExerciseRepository

class AddOrReplaceSportActivityViewModel(
    val settingsRepository: SettingsRepository,
    val addOrReplaceRepository: AddReplaceExerciseRepository
) : ViewModel() {
    val successResult: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
}
