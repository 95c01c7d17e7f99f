package app.settings.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.prefs.entries.VersionPreferences
import app.repository.LogoutRepository
import app.repository.SettingsRepository
import repository.health.BasculeConfigProvider

/**
 * Holds only the logout outcome event. The repositories are exposed for the coroutines and the UI.
 */
class SettingsViewModel(val versionPreferences: VersionPreferences, val basculeConfigRepository: BasculeConfigProvider, val logoutRepository: LogoutRepository, val settingsRepository: SettingsRepository) : ViewModel() {
    /**
     * Carries true for a completed logout and false when the server call failed.
     */
    val logoutLiveData = SingleLiveEvent<Boolean?>()

    /** The version name the app stores at every start. */
    fun getVersionPreference(): String = versionPreferences.getMainVersionName()

    /** Whether the member's induction assistant (on-boarding) is active. */
    fun isActivePermitBoarding(): Boolean = settingsRepository.getMemberPermission().isActiveOnBoarding

    /** Whether the centre lets members connect a Bluetooth scale. */
    fun isUserPermitBascuteConnection(): Boolean =
        settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveBtScale
}
