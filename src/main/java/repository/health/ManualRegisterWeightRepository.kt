/*
 * Posts a manually entered weight for the current user to the members API and reports only whether
 * it worked: Result.Success(Unit), or Result.Failure holding the exception.
 */
package repository.health

import android.content.Context
import app.network.health.WeightApi
import app.repository.LoginRepository
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.health.ManualRegisterWeightData

class ManualRegisterWeightRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val sendWeightMeasurementsApi: WeightApi
) {

    suspend fun saveManualRegisterWeight(data: ManualRegisterWeightData): Result<Unit> {
        return try {
            // The endpoint is formatted with the id from LoginRepository.getUserId().
            val url =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_save_manual_scale_data,
                    loginRepository.getUserId()
                )
            sendWeightMeasurementsApi.registerManualWeight(url, data).await()
            // The awaited response is dropped, so success means only that await() returned without
            // throwing.
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
