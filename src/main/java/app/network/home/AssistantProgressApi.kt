/*
 * Retrofit GET that decodes AssistantProgressData from the caller-supplied URL into a Deferred.
 */
package app.network.home

import com.zalnerix.common.entities.api.home.AssistantProgressData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface AssistantProgressApi {
    @GET
    fun getAssistantProgress(@Url urlDiaryTask: String): Deferred<AssistantProgressData>
}
