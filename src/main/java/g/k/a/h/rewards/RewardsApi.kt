/*
 * A single Retrofit GET that fetches PointsRewards from a URL the caller supplies.
 */
package g.k.a.h.rewards

import com.zalnerix.common.entities.api.loyalty.PointsRewards

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Url

interface RewardsApi {

    @GET
    fun getPointsRewards(@Url url: String): Deferred<PointsRewards>
}
