/*
 * Runs the login settings fetch on the IO dispatcher. On success it saves the settings and sets
 * selectorState with the same priority as the account selector: temporary password, unaccepted
 * terms, active but unanswered onboarding, then home. On failure, code 5317 still routes to e-mail
 * verification. Every other failure, including one whose error is not ErrorData, leaves
 * selectorState untouched and sets errorMessage to the not-registered-in-center text.
 */
package app.login.viewmodel

import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.model.LoginDestination

suspend fun LoginViewModel.loginSettingsCoroutine() {
    val settings = withContext(Dispatchers.IO) {
        fetchLoginSettingsCoroutine()
    }
    if (settings is Result.Success) {
        // Saving happens before the getters below are read.
        settingsRepository.saveSettings(settings.data)
        if (settingsRepository.getMemberPermission().isTemporalPassword) {
            selectorState.value = LoginDestination.CHANGE_PASSWORD
        } else {
            if (!settingsRepository.getMemberPreferences().terms.isAcceptedLOPD) {
                selectorState.value = LoginDestination.TERMS_CONDITION
            } else {
                // Both flags are needed. Answered onboarding, or onboarding that is not active,
                // falls through to HOME.
                if (!settingsRepository.getMemberPermission().isAnsweredOnBoarding &&
                    settingsRepository.getMemberPermission().isActiveOnBoarding
                ) {
                    selectorState.value = LoginDestination.INDUCTION
                } else {
                    selectorState.value = LoginDestination.HOME
                }
            }
        }
    } else if (settings is Result.Failure) {
        try {
            val error = settings.error as ErrorData
            // error code that sends the user to e-mail verification
            if (error.code == 5317) {
                selectorState.value = LoginDestination.VERIFY_EMAIL
            } else {
                errorMessage.value = context.getString(R.string.txt_not_register_user_in_center)
            }
        } catch (exc: Exception) {
            // Reached when the cast above fails, so a malformed error shows the same message as an
            // unknown code.
            errorMessage.value = context.getString(R.string.txt_not_register_user_in_center)
        }
    }
}
