/*
 * Builds an ExternalAppApi proxy from the container's Retrofit, reusing its OkHttp client.
 */
package app.di

import app.network.api.ExternalAppApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val ExternalAppsApiDefinition: Definition<ExternalAppApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(ExternalAppApi::class.java)
}
