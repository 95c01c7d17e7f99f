/*
 * Passes the mail and password to the login repository's loginAppList call unchanged.
 */
package app.login.viewmodel

class LoginRequestCoroutine(
    private val viewModel: LoginViewModel,
    private val mail: String,
    private val password: String
) {

    suspend fun run() =
        viewModel.loginRepository.loginAppList(mail, password)

}
