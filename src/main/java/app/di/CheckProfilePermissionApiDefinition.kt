/*
 * Builds a PropertyPermissionApi proxy from the container's Retrofit, so its calls share that
 * instance's base URL.
 */
package app.di

import g.k.a.h.settings.PropertyPermissionApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val CheckProfilePermissionApiDefinition: Definition<PropertyPermissionApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(PropertyPermissionApi::class.java)
}
