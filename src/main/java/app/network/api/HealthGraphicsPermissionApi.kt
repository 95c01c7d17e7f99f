package app.network.api

import com.zalnerix.common.entities.api.health.HealthGraphicsPermission
import k.a.h0
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthGraphicsPermissionApi {

    @GET
    fun getHealthGraphicsPermission(@Url url: String): h0<HealthGraphicsPermission>
}
