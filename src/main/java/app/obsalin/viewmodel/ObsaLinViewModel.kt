/*
 * Fetches workout data from ObsaLinRepository and publishes it to observers.
 * requestGetListWorkouts maps the template list into an ObsaLinModel, keeps it in obsaLinModel and
 * emits it through modelData. requestTrainingDataWithId emits one session through
 * workoutSessionData. Each request fetches on the IO dispatcher and publishes on the main thread,
 * and a failure is published as null rather than dropped, so every request ends with an emission.
 */
package app.obsalin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.obsalin.ObsaLinRepository
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinMapper
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObsaLinViewModel(
    private val obsaLinRepository: ObsaLinRepository
) : ViewModel() {

    /**
     * A plain Java field, so the last loaded model can be read synchronously. It is null before
     * the first load finishes and after a failed load.
     */
    @JvmField
    var obsaLinModel: ObsaLinModel? = null
    val modelData = SingleLiveEvent<ObsaLinModel>()
    @JvmField
    val templatesData = SingleLiveEvent<ArrayList<Pair<Template, String>>>()
    val workoutSessionData = SingleLiveEvent<WorkoutSession?>()

    fun requestGetListWorkouts() {
        viewModelScope.launch {
            val dataSourceResult = withContext(Dispatchers.IO) {
                obsaLinRepository.getWorkoutTemplates()
            }
            // On failure the cached model is reset to null rather than keeping the previous list,
            // so modelData and obsaLinModel always agree.
            obsaLinModel = when (dataSourceResult) {
                is Result.Success -> {
                    ObsaLinMapper.getWorkouts(dataSourceResult.data)
                }
                is Result.Failure -> {
                    null
                }
            }
            // Emits null on failure, so observers of modelData must cope with a null value even
            // though the type parameter is non-null.
            modelData.value = obsaLinModel
        }
    }

    /**
     * Each call starts an independent coroutine. If calls overlap, whichever finishes last sets
     * workoutSessionData, and that need not be the most recently requested id.
     */
    fun requestTrainingDataWithId(workoutId: Int) {
        viewModelScope.launch {
            val workoutSessionResult = withContext(Dispatchers.IO) {
                obsaLinRepository.getSessionTrainingWithId(workoutId)
            }

            when (workoutSessionResult) {
                is Result.Success -> {
                    workoutSessionData.value = workoutSessionResult.data
                }
                is Result.Failure -> {
                    // Null tells observers the request has ended without a session, instead of
                    // leaving them with no reply.
                    workoutSessionData.value = null
                }
            }
        }
    }
}
