/*
 * Retrofit GET that reads FavoriteActivities from a caller-built URL; the Deferred completes with
 * the decoded body.
 */
package app.network.booking

import com.zalnerix.common.entities.api.booking.FavoriteActivities
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface FavoriteActivitiesApi {
    @GET
    fun getFavoriteActivities(@Url url: String): Deferred<FavoriteActivities>
}
