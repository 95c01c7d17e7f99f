package app.network.home

import com.zalnerix.common.entities.api.home.CurrentWeightData
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface CurrentWeightApi {
    @GET
    fun getCurrentWeight(@Url url: String): h0<CurrentWeightData>
}
