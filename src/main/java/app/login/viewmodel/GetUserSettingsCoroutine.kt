/*
 * Fetches the member's settings on the IO dispatcher and turns the result into one navigation
 * event. On success the settings are saved, and the first matching rule wins: temporary password,
 * then unaccepted terms, then active but unanswered onboarding, otherwise home. On failure, error
 * code 5317 leads to e-mail verification and anything else posts null.
 */
package app.login.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.model.LoginDestination

suspend fun AccountSelectorViewModel.getUserSettingsCoroutine() {
    val settings = withContext(Dispatchers.IO) {
        fetchSettingsCoroutine()
    }
    if (settings is Result.Success) {
        settingsRepository.saveSettings(settings.data)
        if (settingsRepository.getMemberPermission().isTemporalPassword) {
            navigationEvents.value = LoginDestination.CHANGE_PASSWORD
        } else {
            if (!settingsRepository.getMemberPreferences().terms.isAcceptedLOPD) {
                navigationEvents.value = LoginDestination.TERMS_CONDITION
            } else {
                // Example: temporary password false, terms accepted, onboarding not answered but
                // active gives INDUCTION. If onboarding is inactive, the result is HOME.
                if (!settingsRepository.getMemberPermission().isAnsweredOnBoarding &&
                    settingsRepository.getMemberPermission().isActiveOnBoarding
                ) {
                    navigationEvents.value = LoginDestination.INDUCTION
                } else {
                    navigationEvents.value = LoginDestination.HOME
                }
            }
        }
    } else if (settings is Result.Failure) {
        try {
            // A failure whose error is not ErrorData throws ClassCastException here. The catch
            // below treats it like any other code.
            val error = settings.error as ErrorData
            // error code that sends the user to e-mail verification
            if (error.code == 5317) {
                navigationEvents.value = LoginDestination.VERIFY_EMAIL
            } else {
                navigationEvents.value = null
            }
        } catch (exc: Exception) {
            navigationEvents.value = null
        }
    }
}
