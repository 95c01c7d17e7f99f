package app.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.signup.SignUpRepository
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import kotlinx.coroutines.launch

/**
 * The centers list is kept as normal LiveData so it is re-sent to new observers. The email check
 * result is single-shot.
 */
class RegisterViewModel(val signUpRepository: SignUpRepository) : ViewModel() {
    // Centros
    val centersToRegister = MutableLiveData<CentersToRegister>()

    // Validar correo
    val emailValidationState = SingleLiveEvent<EmailValidationError>()

    /** Loads the centers a new member can sign up to into centersToRegister. */
    fun centersList() {
        viewModelScope.launch {
            CentersListCoroutine(this@RegisterViewModel).run()
        }
    }

}
