/*
 * Sends the reset request for the given input, tagged with the app's idTgCustom string resource.
 */
package app.login.viewmodel

import com.proyecto.be24fit.R

class ResetPasswordRequestCoroutine(
    private val viewModel: ResetPasswordViewModel,
    private val input: String
) {

    suspend fun run() =
        viewModel.resetPasswordRepository.resetPassword(
            input,
            viewModel.context.getString(R.string.idTgCustom)
        )

}
