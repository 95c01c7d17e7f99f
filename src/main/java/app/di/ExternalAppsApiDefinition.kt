package app.di

import app.network.api.ExternalAppsApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Created from the shared Retrofit, so it uses the same base URL and converters.
 */
val ExternalAppsApiDefinition: Definition<ExternalAppsApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(ExternalAppsApi::class.java)
}
