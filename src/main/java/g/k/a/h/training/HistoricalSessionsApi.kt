/*
 * A single Retrofit GET that loads a HistoricalSessionsList from the URL the caller passes in.
 */
package g.k.a.h.training

import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Url

interface HistoricalSessionsApi {

    @GET
    fun getHistoricalSessions(@Url url: String): Deferred<HistoricalSessionsList>
}
