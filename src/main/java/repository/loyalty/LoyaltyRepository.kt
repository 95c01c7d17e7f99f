/*
 * Fetches the current user's points and rewards from the loyalty service, joining the loyalty base
 * URL resource with an endpoint template filled with the user id from LoginRepository, and wraps
 * the outcome in Result.
 */
package repository.loyalty

import android.content.Context
import g.k.a.h.rewards.RewardsApi
import app.repository.LoginRepository
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import retrofit2.HttpException

@Suppress("BlockingMethodInNonBlockingContext")
class LoyaltyRepository(
    private val context: Context,
    private val loyalyApi: RewardsApi,
    private val loginRepository: LoginRepository
) {

    suspend fun getPointsRewards(): Result<PointsRewards> {
        return try {
            val urlLoyalty = context.getString(R.string.url_base_loyalty) +
                    context.getString(R.string.endpoint_get_points_rewards, loginRepository.getUserId())
            val response = loyalyApi.getPointsRewards(urlLoyalty).await()
            Result.Success(response)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

}
