/*
 * Sends a member's on or off value for the property "isActiveOnBoarding" to the
 * property-permission endpoint, whose URL embeds the user id from loginRepository. The awaited
 * response body is dropped, so callers only see Success(Unit) or a Failure that wraps whatever
 * Exception was thrown.
 */
package app.repository.settings

import android.content.Context
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.settings.CheckPropertyPermission
import g.k.a.h.settings.PropertyPermissionApi
import app.repository.LoginRepository
import app.result.Result

class CheckPropertyPermissionRepository constructor(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val checkPropertyPermissionApi: PropertyPermissionApi

) {
    suspend fun checkAssistantConfig(isActive: Boolean) = try {
        val routelId = context.getString(R.string.url_base_members)
            .plus(context.getString(R.string.endpoint_property_permission, loginRepository.getUserId()))
        // The property id is fixed, so isActive only toggles this one property. The user id is
        // read again here for the body.
        val checkPropertyPermission = CheckPropertyPermission(
            memberId = loginRepository.getUserId(),
            isActive = isActive,
            propertyId = "isActiveOnBoarding"
        )

        checkPropertyPermissionApi.checkPropertyPermission(
            apiUrl = routelId,
            checkPropertyPermission = checkPropertyPermission
        ).await()
        Result.Success(Unit)
    } catch (exception: Exception) {
        Result.Failure(exception, null)
    }
}
