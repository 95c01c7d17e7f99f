/*
 * Retrofit GET that fetches DiaryActivityData from a caller-supplied URL as a Deferred.
 */
package app.network.home

import com.zalnerix.common.entities.api.home.DiaryActivityData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface DiaryActivityApi {
    @GET
    fun getDiaryActivity(@Url urlDiaryTask: String): Deferred<DiaryActivityData>
}
