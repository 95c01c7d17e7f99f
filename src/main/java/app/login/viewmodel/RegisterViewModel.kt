package app.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.signup.SignUpRepository
import com.zalnerix.common.entities.api.register.centers.CentersToRegister

/**
 * The centers list is kept as normal LiveData so it is re-sent to new observers. The email check
 * result is single-shot.
 */
class RegisterViewModel(val signUpRepository: SignUpRepository) : ViewModel() {
    // Centros
    val centersToRegister = MutableLiveData<CentersToRegister>()

    // Validar correo
    val emailValidationState = SingleLiveEvent<EmailValidationError>()

}
