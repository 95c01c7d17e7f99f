/*
 * Declares a Retrofit POST that sends ParamsResetPassword as the body to a caller URL and decodes
 * the reply as ResultResetPassword.
 */
package app.network.api

import com.zalnerix.common.entities.api.ParamsResetPassword
import com.zalnerix.common.entities.api.ResultResetPassword
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ResetPasswordApi {
    @POST
    fun resetPassword(
        @Url url: String,
        @Body params: ParamsResetPassword
    ): Deferred<ResultResetPassword>
}
