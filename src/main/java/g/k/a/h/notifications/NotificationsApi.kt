/*
 * Retrofit calls that fetch notification history and mark notifications seen or read, each sent to
 * a URL the caller supplies in full.
 */
package g.k.a.h.notifications

import com.zalnerix.common.entities.api.notifications.NotificationsHistoryList

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface NotificationsApi {
    /**
     * Wrapped in Response so the caller can check the HTTP status, since the body is Unit.
     */
    @PUT
    fun setNotificationsSeen(@Url url: String): Deferred<Response<Unit>>

    @GET
    fun getNotificationsHistory(@Url url: String): Deferred<NotificationsHistoryList>

    @PUT
    fun setNotificationsRead(@Url url: String): Deferred<Response<Unit>>
}
