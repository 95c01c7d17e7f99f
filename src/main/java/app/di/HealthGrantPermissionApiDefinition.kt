/*
 * Builds a HealthGraphicsPermissionApi proxy from the container's Retrofit, so its requests pass
 * through the shared interceptors.
 */
package app.di

import app.network.api.HealthGraphicsPermissionApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val HealthGrantPermissionApiDefinition: Definition<HealthGraphicsPermissionApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(HealthGraphicsPermissionApi::class.java)
}
