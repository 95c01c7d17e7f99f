package app.network.booking

import com.zalnerix.common.entities.api.booking.FavoriteActivities
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface FavoriteActivitiesApi {
    @GET
    fun getFavoriteActivities(@Url url: String): h0<FavoriteActivities>
}
