package app.di

import app.network.api.RegisterTokenApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Uses the shared Retrofit, so token registration carries the same request headers.
 */
val RegisterTokenApiDefinition: Definition<RegisterTokenApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(RegisterTokenApi::class.java)
}
