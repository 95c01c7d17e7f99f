/*
 * Posts a username and new password to the reset-password endpoint, whose URL joins the base and
 * endpoint resources. The server's ResultResetPassword comes back wrapped in Success. Any
 * exception from the resources or the awaited call becomes Failure with a null second argument.
 */
package app.repository

import android.content.Context
import app.network.api.ResetPasswordApi
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.ParamsResetPassword
import com.zalnerix.common.entities.api.ResultResetPassword

open class ResetPasswordRepository constructor(
    private val context: Context,
    private val resetPasswordApi: ResetPasswordApi
){

    suspend fun resetPassword(
        username: String,
        password: String
    ): Result<ResultResetPassword> = try {
        val urlResetPassword =
            context.getString(R.string.url_base) +
                    context.getString(R.string.endpoint_post_reset_password)
        // The username and password are sent exactly as given, with no checks here.
        val paramsResetPassword = ParamsResetPassword(
            username = username,
            password = password
        )
        Success(resetPasswordApi.resetPassword(urlResetPassword, paramsResetPassword).await())
    } catch (e: Exception) {
        Failure(e, null)
    }

}
