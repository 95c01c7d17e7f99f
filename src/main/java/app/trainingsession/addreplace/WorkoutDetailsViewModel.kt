/*
 * Drives a screen that lists and edits the series of one exercise in a training session. Each
 * public method launches a coroutine in viewModelScope, runs the repository call on Dispatchers.IO
 * and turns the Result into a value posted on one of the SingleLiveEvent streams. Add, delete and
 * edit all report on editSerieResult, tagged with the SessionActionType they answer. Observations
 * and execution type each have their own streams. Loading and cancelling are handed to action
 * objects that receive this ViewModel and post their outcome on its streams.
 */
package app.trainingsession.addreplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.training.EditSeriesRepository
import app.repository.training.TrainingRepository
import app.result.Result
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutDetailsViewModel(
    @JvmField val settingsRepository: SettingsRepository,
    val trainingRepository: TrainingRepository,
    val editSeriesRepository: EditSeriesRepository
) : ViewModel() {

    /**
     * Shared by add, delete and edit: the first element says which action finished, and the second
     * is the resulting series, or null when the repository returned Failure.
     */
    private val _editSerieResult = SingleLiveEvent<Pair<SessionActionType, EditSerie?>>()
    val editSerieResult: SingleLiveEvent<Pair<SessionActionType, EditSerie?>> get()= _editSerieResult

    private val _editSerieData = SingleLiveEvent<EditSerieData>()
    val editSerieData: SingleLiveEvent<EditSerieData> get()= _editSerieData

    private val _observations = SingleLiveEvent<String?>()
    val observations: SingleLiveEvent<String?> get() = _observations

    /**
     * Set only when updateTypeObservation succeeds, to the type that was sent; a failure is posted
     * on typeSaved instead.
     */
    private val _observationType = SingleLiveEvent<Int>()
    val observationType: SingleLiveEvent<Int>  get() = _observationType


    /**
     * Nullable so that updateTypeObservation can post null here to signal a failed type change.
     */
    private val _typeSaved : SingleLiveEvent<Boolean?> = SingleLiveEvent()
    val typeSaved   get() = _typeSaved

    var isEditing = false

    /**
     * True when the screen shows a past session (series were passed in): the header then shows the
     * session's date and no historical button.
     */
    @JvmField
    var finished = false

    /**
     * Reads the series of the exercise, or of the past session when series were passed in; the
     * result is posted on editSerieData (null on failure).
     */
    fun loadSeries(idWorkoutHeader: Int, idExerciseDetail: Long, series: Array<HistoricalSession>) {
        // Set before the coroutine starts, so the flag is already correct when loadSeries returns.
        // For example, one historical session gives true, and an empty array gives false.
        finished = series.isNotEmpty()
        viewModelScope.launch {
            if (series.isEmpty()) {
                EditSeriesAction(this@WorkoutDetailsViewModel, idWorkoutHeader, idExerciseDetail)()
            } else {
                // Only the first past session is read: its header and detail ids replace the ones
                // passed in, which are ignored in this branch.
                EditSeriesAction(this@WorkoutDetailsViewModel, series[0].idWorkoutHeader, series[0].idDetail)()
            }
        }
    }

    /**
     * Cancels the exercise with the reason number picked (1-based); the outcome is posted on
     * typeSaved.
     */
    fun cancelExercise(idWorkoutHeader: Int, idExerciseDetail: Long, reason: Int) {
        viewModelScope.launch {
            CancelExerciseAction(this@WorkoutDetailsViewModel, idWorkoutHeader, idExerciseDetail, reason)()
        }
    }

    fun addEditSeries(idTraining: Int, idSession: Long, editSerie: EditSerie) {
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, and withContext then resumes on
            // viewModelScope's dispatcher, so the value assignments below happen off the IO
            // thread.
            when(val response = withContext(Dispatchers.IO){
                editSeriesRepository.addEditSeries(idTraining, idSession, editSerie)
            }){
                is Result.Success<EditSerie> -> _editSerieResult.value = Pair(SessionActionType.ADD, response.data)
                is Result.Failure -> _editSerieResult.value = Pair(SessionActionType.ADD, null)
            }
        }
    }

    fun deleteEditSeries(idTraining: Int, idSession: Long, editSerie: EditSerie) {
        viewModelScope.launch {
            when(val response = withContext(Dispatchers.IO){
                editSeriesRepository.deleteEditSeries(idTraining, idSession, editSerie)
            }){
                is Result.Success -> _editSerieResult.value = Pair(SessionActionType.DELETE, editSerie)
                is Result.Failure -> _editSerieResult.value = Pair(SessionActionType.DELETE, null)
            }
        }
    }

    fun updateEditSerie(idTraining: Int, idSession: Long, editSerie: EditSerie) {
        viewModelScope.launch {
            when(val response = withContext(Dispatchers.IO){
                editSeriesRepository.updateEditSeries(idTraining, idSession, editSerie)
            }){
                is Result.Success<EditSerie> -> _editSerieResult.value = Pair(SessionActionType.EDIT, response.data)
                is Result.Failure -> _editSerieResult.value = Pair(SessionActionType.EDIT, null)
            }
        }
    }

    /**
     * A successful save echoes back the observation that was sent; a failure posts null.
     */
    fun updateObservationsSerie(observation: String, idTraining: Int, idSession: Long) {
        viewModelScope.launch {
            when(val response = withContext(Dispatchers.IO){
                editSeriesRepository.updateObservations(observation, idTraining, idSession)
            }){
                is Result.Success -> _observations.value = observation
                is Result.Failure -> _observations.value = null
            }
        }
    }

    fun updateTypeObservation(type: Int, idTraining: Int, idSession: Long) {
        viewModelScope.launch {
            when(val response = withContext(Dispatchers.IO){
                editSeriesRepository.changeTypeExecution(type, idTraining, idSession)
            }){
                is Result.Success -> _observationType.value = type
                is Result.Failure -> _typeSaved.value = null
            }
        }
    }
}
