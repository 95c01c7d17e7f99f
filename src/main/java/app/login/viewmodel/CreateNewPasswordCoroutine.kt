/*
 * Sends the new password on the IO dispatcher, then reports the outcome as a boolean on the
 * caller's dispatcher.
 */
package app.login.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateNewPasswordViewModel.createNewPasswordCoroutine(newPassword: String) {
    val createPassword = withContext(Dispatchers.IO) {
        createPasswordRequestCoroutine(newPassword)
    }
    // The branches cover only Success and Failure. Any other Result subtype would leave
    // passwordResult unset.
    if (createPassword is Result.Success) {
        passwordResult.value = true
    } else if (createPassword is Result.Failure) {
        passwordResult.value = false
    }
}
