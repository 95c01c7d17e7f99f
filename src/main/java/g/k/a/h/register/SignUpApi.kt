/*
 * Retrofit calls for registration that post RegisterData, check and confirm a registration, and
 * list the centers available to register in.
 */
package g.k.a.h.register

import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CentersToRegister

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface SignUpApi {
    @POST
    fun signUp(
        @Url url: String,
        @Body registerData: RegisterData
    ): Deferred<SignUpResponse>

    @GET
    fun checkRegistration(@Url url: String): Deferred<Response<Unit>>

    /**
     * A POST with no body, where Response gives the caller only the status.
     */
    @POST
    fun confirmRegistration(@Url url: String): Deferred<Response<Unit>>

    /**
     * Each entry of headers is sent as a request header on this call only.
     */
    @GET
    fun getCentersToRegister(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CentersToRegister>
}
