package app.login.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.ChangePasswordRepository2
import app.repository.SettingsRepository
import login.model.LoginDestination

/**
 * View model for setting a new password; results are posted through single-use events.
 */
class CreateNewPasswordViewModel(
    val changePasswordRepository: ChangePasswordRepository2,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * True on success and false on failure; nothing is posted until a request finishes.
     */
    val passwordResult = SingleLiveEvent<Boolean>()

    val navigationEvents = SingleLiveEvent<LoginDestination>()

    /**
     * The step after the new password, from the stored settings: terms when they are not yet
     * accepted, then the induction when it is active and not answered, else home.
     */
    fun navigateAfterCreatingPassword() {
        if (!settingsRepository.getMemberPreferences().terms.isAcceptedLOPD) {
            navigationEvents.value = LoginDestination.TERMS_CONDITION
        } else if (!settingsRepository.getMemberPermission().isAnsweredOnBoarding &&
            settingsRepository.getMemberPermission().isActiveOnBoarding
        ) {
            navigationEvents.value = LoginDestination.INDUCTION
        } else {
            navigationEvents.value = LoginDestination.HOME
        }
    }
}
