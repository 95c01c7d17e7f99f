/*
 * Retrofit POST with no body to a caller-built URL, returning AssignFavoriteActivitiesData as a
 * Deferred.
 */
package app.network.booking

import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import kotlinx.coroutines.Deferred
import retrofit2.http.POST
import retrofit2.http.Url

interface AssignFavoriteActivitiesApi {
    @POST
    fun assignFavoriteActivities(@Url url: String): Deferred<AssignFavoriteActivitiesData>
}
