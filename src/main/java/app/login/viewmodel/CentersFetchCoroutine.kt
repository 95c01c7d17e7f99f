/*
 * Asks the sign-up repository for the centers available at registration.
 */
package app.login.viewmodel

class CentersFetchCoroutine(private val registerViewModel: RegisterViewModel) {

    suspend fun run() =
        registerViewModel.signUpRepository.getCenterToSignUp()

}
