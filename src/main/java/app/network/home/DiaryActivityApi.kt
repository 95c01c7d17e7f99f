package app.network.home

import com.zalnerix.common.entities.api.home.DiaryActivityData
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface DiaryActivityApi {
    @GET
    fun getDiaryActivity(@Url url: String): h0<DiaryActivityData>
}
