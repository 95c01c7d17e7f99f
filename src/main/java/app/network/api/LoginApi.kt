/*
 * Declares two Retrofit login POSTs. One sends a User body plus caller headers and decodes
 * LoginAccounts, and the other sends an AutoLoginUser body with no extra headers.
 */
package app.network.api

import com.zalnerix.common.entities.api.AutoLoginUser
import com.zalnerix.common.entities.api.Response
import com.zalnerix.common.entities.api.User
import com.zalnerix.common.entities.api.login.LoginAccounts
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginApi {
    @POST
    fun login(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body user: User
    ): Deferred<LoginAccounts>

    /**
     * Response here is the app's own entity type, not retrofit2.Response, so the reply body is
     * decoded into it rather than wrapped.
     */
    @POST
    fun autoLogin(
        @Url url: String,
        @Body autoUser: AutoLoginUser
    ): Deferred<Response>
}
