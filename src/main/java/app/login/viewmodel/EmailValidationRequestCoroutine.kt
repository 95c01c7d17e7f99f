/*
 * Forwards both addresses to the sign-up repository's existsEmail check and returns its result
 * unchanged.
 */
package app.login.viewmodel

class EmailValidationRequestCoroutine(
    private val registerViewModel: RegisterViewModel,
    private val primaryEmail: String,
    private val secondaryEmail: String
) {

    suspend fun run() =
        registerViewModel.signUpRepository.existsEmail(primaryEmail, secondaryEmail)
}
