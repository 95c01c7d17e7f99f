/*
 * A single Retrofit PUT that sends a CheckPropertyPermission body to apiUrl, and the caller reads
 * the outcome from the Response status.
 */
package g.k.a.h.settings

import com.zalnerix.common.entities.api.settings.CheckPropertyPermission

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

interface PropertyPermissionApi {

    @PUT
    fun checkPropertyPermission(
        @Url apiUrl: String,
        @Body checkPropertyPermission: CheckPropertyPermission
    ): Deferred<Response<Unit>>
}
