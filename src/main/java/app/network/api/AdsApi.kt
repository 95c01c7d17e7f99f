package app.network.api

import com.zalnerix.common.entities.api.AdsData
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface AdsApi {
    @GET
    fun getAds(
        @Url url: String
    ): h0<AdsData>
}
