/*
 * Declares one Retrofit GET that reads a HealthGraphicsPermission from a URL the caller supplies.
 */
package app.network.api

import com.zalnerix.common.entities.api.health.HealthGraphicsPermission
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthGraphicsPermissionApi {

    @GET
    fun getHealthGraphicsPermission(@Url url: String): Deferred<HealthGraphicsPermission>
}
