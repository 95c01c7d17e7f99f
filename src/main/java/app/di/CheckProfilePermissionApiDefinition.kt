package app.di

import app.network.api.settings.CheckProfilePermissionApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Created from the shared Retrofit, so permission checks go through the same auth interceptor.
 */
val CheckProfilePermissionApiDefinition: Definition<CheckProfilePermissionApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(CheckProfilePermissionApi::class.java)
}
