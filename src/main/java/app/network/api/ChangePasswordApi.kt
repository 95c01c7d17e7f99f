/*
 * Declares a Retrofit POST that sends ChangePasswordParameters as the request body to a
 * caller-supplied endpoint and decodes the reply as ChangePassword.
 */
package app.network.api

import com.zalnerix.common.entities.api.ChangePassword
import com.zalnerix.common.entities.api.ChangePasswordParameters
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ChangePasswordApi {
    @POST
    fun changePassword(
        @Url endPoint: String,
        @Body changePasswordParameters: ChangePasswordParameters
    ): Deferred<ChangePassword>
}
