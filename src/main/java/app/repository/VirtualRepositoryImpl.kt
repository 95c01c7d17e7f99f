/*
 * Fetches one AlreLiaDbo by joining the center base URL to the packs endpoint, and returns it as
 * Success or any exception as Failure.
 */
package app.repository

import android.content.Context

import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.AlreLiaDbo

import app.network.api.AlreLiaApi
import app.result.Result

open class VirtualRepositoryImpl(
    private val context: Context,
    private val virtualApi: AlreLiaApi
) {

    suspend fun getVirtual(): Result<AlreLiaDbo> {
        return try {
            // The two strings are joined by plain concatenation, so the endpoint string must carry
            // any separator the base lacks.
            var alreLiaUrl: String =
                context.resources.getString(R.string.url_base_tg_center)
            alreLiaUrl += context.resources.getString(R.string.endpoint_get_packs)

            val virtual= virtualApi.getAlreLia(
                alreLiaUrl
            )
                .await()
            Result.Success(virtual)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

}
