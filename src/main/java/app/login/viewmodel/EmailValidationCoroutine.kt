/*
 * Checks on the IO dispatcher whether the primary and secondary emails are free, then maps the
 * result onto emailValidationState: EMAIL_VALIDATE on success, EMAIL_IN_USED for error code 5303,
 * SERVER_ERROR for any other failure.
 */
package app.login.viewmodel

import app.result.Result.Failure
import app.result.Result.Success
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmailValidationCoroutine(
    private val registerViewModel: RegisterViewModel,
    private val primaryEmail: String,
    private val secondaryEmail: String
) {

    suspend fun run() {
        when (val emailResponse = withContext(Dispatchers.IO) {
            EmailValidationRequestCoroutine(
                registerViewModel,
                primaryEmail,
                secondaryEmail
            ).run()
        }) {
            is Success -> registerViewModel.emailValidationState.value =
                EmailValidationError.EMAIL_VALIDATE
            is Failure -> {
                val error = emailResponse.error
                // Only an ErrorData carrying code 5303 counts as an address in use; a failure with
                // any other error type or code, e.g. 5304, falls to SERVER_ERROR.
                if (error is ErrorData && error.code == 5303) {
                    registerViewModel.emailValidationState.value =
                        EmailValidationError.EMAIL_IN_USED
                } else {
                    registerViewModel.emailValidationState.value =
                        EmailValidationError.SERVER_ERROR
                }
            }
        }
    }
}
