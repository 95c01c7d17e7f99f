/*
 * Handles sign-up email verification in two independent flows: checkEmail fetches settings on the
 * IO dispatcher and, on success, saves them before reporting through emailChecked, while
 * sendNewEmail asks the sign-up repository to resend the verification email and reports through
 * emailSent.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.SettingsRepository
import app.repository.signup.SignUpRepository
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyViewModel(
    private val settings: SettingsRepository,
    private val signUpRepo: SignUpRepository
) : ViewModel() {

    val emailChecked = SingleLiveEvent<Boolean>()
    val emailSent = SingleLiveEvent<Boolean>()

    fun checkEmail() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                settings.getSettings()
            }
            // Runs back on the viewModelScope context, so saveSettings and setValue run off the IO
            // dispatcher, and saving finishes before emailChecked becomes true.
            when (result) {
                is Result.Success -> {
                    settings.saveSettings(result.data as SettingsData)
                    emailChecked.setValue(true)
                }

                is Result.Failure -> emailChecked.setValue(false)
            }
        }
    }

    fun sendNewEmail() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                signUpRepo.sendNewVerifyEmail()
            }
            // Any result other than Result.Success posts false.
            emailSent.setValue(result is Result.Success)
        }
    }
}
