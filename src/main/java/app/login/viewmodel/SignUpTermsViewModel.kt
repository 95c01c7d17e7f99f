/*
 * Exposes the repositories that SignUpDataJob calls through this view model, and starts that job.
 * The job's outcome arrives on termsAccepted as true or false.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepository
import app.repository.signup.SignUpRepository
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.launch

class SignUpTermsViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val logoutRepositoryImpl: LogoutRepository,
    val signUpRepository: SignUpRepository
) : ViewModel() {

    /**
     * The type is nullable, though SignUpDataJob only posts true or false.
     */
    val termsAccepted: SingleLiveEvent<Boolean?> = SingleLiveEvent()

    /** Sends the registration for the chosen center; the result is posted to termsAccepted. */
    fun submitRegistrationData(registerData: RegisterData, centerToken: CenterRegisterInfo) {
        // Runs in viewModelScope, so the job is cancelled if the view model is cleared during the
        // request.
        viewModelScope.launch {
            SignUpDataJob(this@SignUpTermsViewModel, centerToken, registerData)()
        }
    }
}
