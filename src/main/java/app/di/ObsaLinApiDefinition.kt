package app.di

import app.network.api.routines.ObsaLinApi
import org.koin.core.definition.Definition
import retrofit2.Retrofit

/**
 * Uses the shared Retrofit, so calls pass through the same interceptors and cache.
 */
val ObsaLinApiDefinition: Definition<ObsaLinApi> = {
    val retrofit: Retrofit = get()
    retrofit.create(ObsaLinApi::class.java)
}
