/*
 * Loads the logged-in member's current weight from the members service. It returns Success with
 * the decoded response, or a Failure carrying the exception and no error detail.
 */
package app.repository.home

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import app.network.home.CurrentWeightApi
import app.prefs.entries.LoginPreferences
import app.result.Result

class CurrentWeightRepository(
    private val context: Context,
    private val currentWeightApi: CurrentWeightApi,
    private val loginPreferences: LoginPreferences
) {
    suspend fun getCurrentWeight(): Result<CurrentWeightData> {
        return try {
            val baseUrlMembers = context.getString(R.string.url_base_members)
            val endpoint = context.getString(
                R.string.endpoint_get_current_weight,
                loginPreferences.getMemberId()
            )
            // Plain concatenation adds no slash, so the base and endpoint resources must already
            // join into a valid URL.
            val urlCurrentWeight = "$baseUrlMembers$endpoint"
            val call = currentWeightApi.getCurrentWeight(urlCheckSession = urlCurrentWeight)
            val response = call.await()
            Result.Success(response)
        } catch (exception: Exception) {
            Result.Failure(exception, null)
        }
    }
}
