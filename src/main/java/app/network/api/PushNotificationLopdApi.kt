/*
 * Declares a Retrofit POST with the same method name, parameters and return type as
 * PushLopdApi.sendPushLopd, so only the interface differs.
 */
package app.network.api

import com.zalnerix.common.entities.api.ParamsNotificationPushLopd
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PushNotificationLopdApi {

    @POST
    fun sendPushLopd(
        @Url url: String,
        @Body params: ParamsNotificationPushLopd
    ): Deferred<Response<Unit>>
}
