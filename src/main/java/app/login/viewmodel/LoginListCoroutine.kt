/*
 * Runs the account-list login on the IO dispatcher and routes its outcome into the login view
 * model: one account is saved with its center before settings load, several go to the account
 * selector, and none or a failure sets errorMessage.
 */
package app.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.result.Result.Failure
import app.result.Result.Success
import login.model.LoginDestination
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginListCoroutine(
    private val viewModel: LoginViewModel,
    private val mail: String,
    private val password: String
) {

    suspend fun run() {
        try {
            val loginResponse = withContext(Dispatchers.IO) {
                LoginRequestCoroutine(viewModel, mail, password).run()
            }
            when (loginResponse) {
                is Success -> {
                    val accounts = loginResponse.data
                    when {
                        accounts.isEmpty() -> {
                            viewModel.errorMessage.value = viewModel.context.getString(R.string.txt_incorrect_login)
                        }
                        accounts.size == 1 -> {
                            val account = accounts[0]
                            viewModel.loginRepository.saveAccount(account)
                            // The selected center is built from the account's own center id and
                            // name, so no separate center choice is made.
                            val center = CentersData(
                                id = account.centerId,
                                name = account.centerName
                            )
                            viewModel.centersRepository.saveSelectedCenter(center)
                            // Settings loading runs in its own viewModelScope coroutine, so run
                            // returns without waiting for it.
                            viewModel.viewModelScope.launch {
                                viewModel.loginSettingsCoroutine()
                            }
                        }
                        accounts.size > 1 -> {
                            viewModel.duplicateAccounts = accounts
                            viewModel.selectorState.value = LoginDestination.SELECTOR_ACCOUNT
                        }
                    }
                }
                is Failure -> {
                    // Codes 10 and 1125 show the server's own message; any other code shows the
                    // generic text. An error that is not ErrorData makes this cast throw, and the
                    // catch below turns that into the generic text too.
                    val errorData = loginResponse.error as ErrorData
                    when (errorData.code) {
                        10, 1125 -> viewModel.errorMessage.value = errorData.message
                        else -> viewModel.errorMessage.value = viewModel.context.getString(R.string.txt_incorrect_login)
                    }
                }
            }
        } catch (e: Exception) {
            viewModel.errorMessage.value = viewModel.context.getString(R.string.txt_incorrect_login)
        }
    }

}
