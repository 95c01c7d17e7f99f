package app.login.viewmodel

import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.LogoutRepository
import app.repository.signup.SignUpRepository

class SignUpTermsViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val logoutRepositoryImpl: LogoutRepository,
    val signUpRepository: SignUpRepository
) : ViewModel() {

    /**
     * Nullable so observers can tell no result yet from a failed sign-up.
     */
    val termsAccepted: SingleLiveEvent<Boolean?> = SingleLiveEvent()
}
