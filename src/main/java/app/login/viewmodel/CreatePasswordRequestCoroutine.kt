/*
 * Sends a password change for the stored member. The URL joins the base members string with the
 * change-password endpoint, formatted with the member id. The access token and center id go in a
 * map passed beside the body. Every exception thrown while building or awaiting the call becomes
 * Result.Failure.
 */
package app.login.viewmodel

import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.Password

suspend fun CreateNewPasswordViewModel.createPasswordRequestCoroutine(password: String) : Result<Unit> {
    return try {
        val url = changePasswordRepository.context.getString(R.string.url_base_members) +
                changePasswordRepository.context.getString(
                    R.string.endpoint_post_change_password,
                    changePasswordRepository.loginPreferences.getMemberId())
        val paths = mapOf("accessToken" to changePasswordRepository.loginPreferences.getAccessToken(),
            "idCentro" to changePasswordRepository.centerPreferences.getCenterId())
        // await suspends until the call completes, so Success reflects a finished request.
        changePasswordRepository.changePasswordApi.updatePassword(
            url, paths, Password(password)
        ).await()
        Result.Success(Unit)
    } catch (error: Exception) {
        Result.Failure(error)
    }
}
