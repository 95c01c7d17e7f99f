/*
 * Fetches the sign-up centers on the IO dispatcher, then, back on the caller's context, sets the
 * register view model's centersToRegister to the data, or to null on failure.
 */
package app.login.viewmodel

import app.result.Result.Failure
import app.result.Result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CentersListCoroutine(private val registerViewModel: RegisterViewModel) {

    suspend fun run() {
        val centerResponse = withContext(Dispatchers.IO) {
            CentersFetchCoroutine(registerViewModel).run()
        }
        when (centerResponse) {
            is Success -> registerViewModel.centersToRegister.value = centerResponse.data
            is Failure -> registerViewModel.centersToRegister.value = null
        }
    }

}
