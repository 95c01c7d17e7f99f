package app.profile.avatar

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import app.common.livedata.FitnessHelper
import repository.health.HealthGraphicsPermissionRepository
import repository.health.SyncDataFitRepository
import app.repository.home.CurrentWeightRepository
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData

/**
 * Shared state for the progress screen, whose helper classes read these repositories and write
 * these LiveData fields.
 */
class ProfileProgressViewModel(
    val context: Context,
    val currentWeightRepository: CurrentWeightRepository,
    val syncDataFitRepository: SyncDataFitRepository,
    val settingsRepository: SettingsRepository,
    val healthGraphicsPermissionRepository: HealthGraphicsPermissionRepository
) : ViewModel() {

    /**
     * Null after a failed weight load, so observers must handle null.
     */
    val currentWeightData: MutableLiveData<CurrentWeightData> = MutableLiveData()
    val progressProfileData: MutableLiveData<ProgressProfileData> = MutableLiveData()
    /**
     * Written by both the daily data listener and the weight listener, so the last to finish wins.
     */
    val appFitData: MutableLiveData<AppFitData> = MutableLiveData()
    /**
     * The result of the last device registration: true once the server has the device.
     */
    val saveResult: MutableLiveData<Boolean> = MutableLiveData()

    fun buildHealthOptions() {
        viewModelScope.launch { BuildHealthOptionsCoroutine(this@ProfileProgressViewModel).run() }
    }

    /** Registers this device for the Google Fit sync, which starts once the device is saved. */
    fun fitValueRegister() {
        viewModelScope.launch { RegisterNewDeviceIdCoroutine(this@ProfileProgressViewModel).run() }
    }

    /** Connects Google Fit from its dialog: registers this device, the result goes to [saveResult]. */
    fun confirm() {
        fitValueRegister()
    }

    /** Today's steps, active time, distance and heart rate from Google Fit. */
    fun fitDailyData() {
        FitnessHelper.readTodayData(context, FitDailyDataListener(this))
    }

    /** Today's session calories from Google Fit. */
    fun fitSleepData() {
        FitnessHelper.readTodaySessions(context, FitWeightListener(this))
    }

    fun getCurrentWeightData() {
        viewModelScope.launch { LoadLastWeightCoroutine(this@ProfileProgressViewModel).run() }
    }
}
