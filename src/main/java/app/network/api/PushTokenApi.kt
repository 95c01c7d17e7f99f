package app.network.api

import com.zalnerix.common.entities.api.RegisterTokenData
import k.a.h0
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PushTokenApi {
    /**
     * Response<Unit> means registration success is judged from the status code alone.
     */
    @POST
    fun registerToken(
        @Url url: String,
        @Body params: RegisterTokenData
    ): h0<Response<Unit>>
}
