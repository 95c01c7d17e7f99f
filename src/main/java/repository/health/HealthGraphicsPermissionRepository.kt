/*
 * Fetches the logged-in member's health graphics permission from the members API and returns it as
 * Result.Success, or as Result.Failure carrying whatever exception was thrown.
 */
package repository.health

import android.content.Context
import app.network.api.HealthGraphicsPermissionApi
import app.prefs.entries.LoginPreferences
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.health.HealthGraphicsPermission
import retrofit2.HttpException

class HealthGraphicsPermissionRepository(
    private val context: Context,
    private val healthGraphicsPermissionApi: HealthGraphicsPermissionApi,
    private val loginPreferences: LoginPreferences
) {

    suspend fun getHealthGraphicsPermission(): Result<HealthGraphicsPermission> {
        return try {
            // The URL is the members base URL followed by the endpoint string, formatted with the
            // member id from LoginPreferences.
            val url =
                context.getString(R.string.url_base_members) + context.getString(
                    R.string.endpoint_get_health_graphics_permission,
                    loginPreferences.getMemberId()
                )
            val response = healthGraphicsPermissionApi.getHealthGraphicsPermission(url).await()
            Result.Success(response)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
